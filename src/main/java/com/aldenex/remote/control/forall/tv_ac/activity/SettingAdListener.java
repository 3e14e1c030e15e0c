/*
 * Mobile Ads SDK initialization callback that keeps its SettingActivity and does nothing when
 * initialization completes.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class SettingAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final SettingActivity activity;

    SettingAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
    }
}
