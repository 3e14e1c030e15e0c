/*
 * Callback handed to Google Mobile Ads initialization; it keeps the splash activity reference but
 * does nothing when initialization completes.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class SplashAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final SplashHomeActivity activity;

    SplashAdListener(SplashHomeActivity splashHomeActivity) {
        activity = splashHomeActivity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
