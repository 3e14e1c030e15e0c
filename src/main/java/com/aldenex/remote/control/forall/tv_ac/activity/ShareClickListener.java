/*
 * Click listener that builds an ACTION_SEND text intent and always wraps it in a chooser titled
 * "Share via", so the user picks the target app on each share.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peel.remote.universal.control.R;

/**
 * Shares the app's name and store link as plain text through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final Activity activity;

    ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
        // The link is built from the running package name, so a package "a.b" gives
        // ".../details?id=a.b"; the app name prefix comes from the same string resource as the
        // subject.
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
