/*
 * Runnable that switches to the manager's activity UI thread and posts a UiNoOpTask there.
 */
package com.aldenex.remote.control.forall.tv_ac;

class AdLoadRunnable implements Runnable {
    final InterstitialAdManager manager;

    AdLoadRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.activity.runOnUiThread(new UiNoOpTask(this));
    }
}
