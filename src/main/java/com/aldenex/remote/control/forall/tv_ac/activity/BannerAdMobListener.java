/*
 * Records the AdMob banner's latest load outcome in the helper's bannerFailed flag and passes each
 * lifecycle event to logEvent with a short message.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class BannerAdMobListener extends com.google.android.gms.ads.AdListener {
    final InterstitialAdHelper adManager;

    BannerAdMobListener(InterstitialAdHelper adManager) {
        this.adManager = adManager;
    }

    /**
     * AdMob ad.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        // Set here and cleared by the next successful load, so the flag reflects only the most
        // recent attempt.
        this.adManager.bannerFailed = true;
        logEvent("Ad notload.");
    }

    @Override
    public void onAdLoaded() {
        this.adManager.bannerFailed = false;
        logEvent("Ad loaded.");
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

    private void logEvent(String str) {
    }
}
