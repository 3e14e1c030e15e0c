/*
 * Home-screen click handler that schedules the shared interstitial ad, opens MainActivity and then
 * sets the static RemoteFileHelper.initialized flag.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
        final SplashHomeActivity splashActivity;

        OpenMainListener(SplashHomeActivity splashHome) {
                this.splashActivity = splashHome;
        }

        @Override
        public void onClick(View v)
        {
                SplashHomeActivity.sharedHelper.scheduleShow();
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                // OpenSelectListener sets this same static flag to false, so it stays true only
                // while this button was the last of the two pressed.
                RemoteFileHelper.initialized = true;
        }
}
