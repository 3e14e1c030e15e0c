/*
 * Shows at most one of InterstitialAdHelper's interstitials on the UI thread, reached through
 * LoadAdTask. When neither is loaded, it does nothing and starts no new load.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class ShowAdTask implements Runnable {
    final LoadAdTask loadTask;

    ShowAdTask(LoadAdTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // Prefer the Facebook interstitial, fall back to the AdMob one
        if (this.loadTask.adManager.interstitialAd.isAdLoaded()) {
            this.loadTask.adManager.interstitialAd.show();
        } else if (this.loadTask.adManager.adMobInterstitial.isLoaded()) {
            this.loadTask.adManager.adMobInterstitial.show();
        }
    }
}
