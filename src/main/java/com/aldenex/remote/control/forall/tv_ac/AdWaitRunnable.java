/*
 * Task for the splash screen that, when run, opens SplashHomeActivity and finishes the splash, but
 * only if no AdMob interstitial has reported loading.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.content.Intent;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

class AdWaitRunnable implements Runnable {

    final Splashscreen splashScreen;

    AdWaitRunnable(Splashscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        // When the flag is true, AdmobListener.onAdLoaded has already started SplashHomeActivity
        // itself, so this check prevents a second launch.
        if (!InterstitialAdManager.admobAdLoaded) {
            Intent newIntent = new Intent(splashScreen, SplashHomeActivity.class);
            splashScreen.startActivity(newIntent);
            splashScreen.finish();
        }
    }
}
