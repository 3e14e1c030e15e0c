/*
 * Runnable that InterstitialAdHelper.scheduleShow posts. It switches to the helper's activity UI
 * thread and runs ShowAdTask there.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class LoadAdTask implements Runnable {
    final InterstitialAdHelper adManager;

    LoadAdTask(InterstitialAdHelper adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        this.adManager.activity.runOnUiThread(new ShowAdTask(this));
    }
}
