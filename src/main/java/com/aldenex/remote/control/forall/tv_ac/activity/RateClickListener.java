/*
 * Opens this app's store listing through the store app's URI scheme first. If no activity handles
 * that scheme, it opens the web listing page instead.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    final SelecActivity activity;

    RateClickListener(SelecActivity selecActivity) {
        this.activity = selecActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
