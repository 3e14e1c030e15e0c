/*
 * Gives the splash activity a callback for ads SDK initialization that does nothing when it fires.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class SplashAdLoadListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final SplashHomeActivity activity;

    SplashAdLoadListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    /**
     * Nothing runs when initialization completes; no setup depends on this callback.
     */
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status){

    }


}
