package com.aldenex.remote.control.forall.tv_ac.activity;

/**
 * Load status is ignored.
 */
class SplashAdLoadListener implements com.google.android.gms.ads.d.c_2 {
    final SplashHomeActivity activity;

    SplashAdLoadListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void a(com.google.android.gms.ads.d.b_2 status){

    }


}
