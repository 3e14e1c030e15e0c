/*
 * Click handler that first calls scheduleShow on SelecActivity's static helper, then starts
 * SelectDSLRActivity from the held activity.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final SelecActivity activity;

    CameraClickListener(SelecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelecActivity.helper.scheduleShow();
        this.activity.startActivity(new Intent(this.activity, SelectDSLRActivity.class));
    }
}
