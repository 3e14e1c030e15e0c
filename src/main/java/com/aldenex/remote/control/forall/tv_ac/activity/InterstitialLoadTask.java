/*
 * Runnable that BannerAdHelper.scheduleShow posts. It switches to the UI thread of the helper's
 * static activity and runs InterstitialShowTask there.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class InterstitialLoadTask implements Runnable {
    final BannerAdHelper manager;

    InterstitialLoadTask(BannerAdHelper adManagerLogger) {
        this.manager = adManagerLogger;
    }

    @Override
    public void run() {
        BannerAdHelper.activity.runOnUiThread(new InterstitialShowTask(this));
    }
}
