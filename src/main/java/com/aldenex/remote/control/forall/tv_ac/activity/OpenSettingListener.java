/*
 * Home-screen click handler that schedules the shared interstitial ad and then opens
 * SettingActivity, without changing any flags.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class OpenSettingListener implements View.OnClickListener {
        final SplashHomeActivity splashActivity;

        OpenSettingListener(SplashHomeActivity splashHome) {
                this.splashActivity = splashHome;
        }

        @Override
        public void onClick(View v) {
                SplashHomeActivity.sharedHelper.scheduleShow();
                splashActivity.startActivity(new Intent(splashActivity, SettingActivity.class));
        }
}
