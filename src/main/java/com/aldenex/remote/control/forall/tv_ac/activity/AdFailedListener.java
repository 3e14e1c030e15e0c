/*
 * Disables native ad display for every helper when an AdMob native ad fails to load, by clearing
 * the static flag InterstitialAdHelper.adsAllowed.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class AdFailedListener extends com.google.android.gms.ads.AdListener {
    final InterstitialAdHelper adManager;

    AdFailedListener(InterstitialAdHelper adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        InterstitialAdHelper.adsAllowed = false;
    }
}
