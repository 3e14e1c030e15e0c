/*
 * Home-screen click handler that schedules the shared interstitial ad, opens SelecActivity and
 * clears the static RemoteFileHelper.initialized flag.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class OpenSelectListener implements View.OnClickListener {
        final SplashHomeActivity splashActivity;

        OpenSelectListener(SplashHomeActivity splashHome) {
                this.splashActivity = splashHome;
        }

        @Override
        public void onClick(View v)
        {
                SplashHomeActivity.sharedHelper.scheduleShow();
                splashActivity.startActivity(new Intent(splashActivity, SelecActivity.class));
                // Cleared after the start request, so the flag holds false until OpenMainListener
                // sets it to true again.
                RemoteFileHelper.initialized = false;
        }
}
