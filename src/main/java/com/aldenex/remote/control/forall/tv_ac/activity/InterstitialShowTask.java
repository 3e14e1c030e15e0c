/*
 * Shows at most one of BannerAdHelper's interstitials on the UI thread. If neither reports loaded,
 * nothing is shown and no new load starts.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class InterstitialShowTask implements Runnable {
    final InterstitialLoadTask task;

    InterstitialShowTask(InterstitialLoadTask interstitialLoadTask) {
        this.task = interstitialLoadTask;
    }

    @Override
    public void run() {
        // Prefer the Facebook interstitial, fall back to the AdMob one
        if (this.task.manager.interstitialAd.isAdLoaded()) {
            this.task.manager.interstitialAd.show();
        } else if (this.task.manager.adMobInterstitial.isLoaded()) {
            this.task.manager.adMobInterstitial.show();
        }
    }
}
