/*
 * Receives AdMob interstitial callbacks for an InterstitialAdManager and records load success or
 * failure in the shared static admobAdLoaded flag. A successful load also starts
 * SplashHomeActivity, finishes the manager's activity and shows the ad. The other callbacks only
 * pass fixed text to logMessage.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.content.Intent;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

class AdmobListener extends com.google.android.gms.ads.AdListener {
    final InterstitialAdManager adManager;

    AdmobListener(InterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
        logMessage("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        InterstitialAdManager.admobAdLoaded =  false;
    }

    @Override
    public void onAdLeftApplication() {
        logMessage("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        // The flag is set before navigating so that AdWaitRunnable, which reads it, skips its own
        // navigation once the ad has loaded.
        InterstitialAdManager.admobAdLoaded =  true;
        Intent newIntent = new Intent(adManager.activity, SplashHomeActivity.class);
        adManager.activity.startActivity(newIntent);
        adManager.activity.finish();
        adManager.admobAd.show();
    }

    @Override
    public void onAdOpened() {
        logMessage("Ad opened.");
    }

    private void logMessage(String message) {
    }
}
