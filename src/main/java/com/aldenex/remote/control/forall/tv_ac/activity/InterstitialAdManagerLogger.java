/*
 * Logging listener for BannerAdHelper's Facebook interstitial. It logs errors, loads and displays
 * and changes no state, so showing the ad relies on InterstitialShowTask checking isAdLoaded.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.SuppressLint;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdManagerLogger implements InterstitialAdListener {
    final BannerAdHelper manager;

    InterstitialAdManagerLogger(BannerAdHelper adManager) {
        this.manager = adManager;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onError(Ad ad, AdError adError) {
        // Uses the tag error, while InterstitialAdLogger logs its failures under a different tag.
        Log.e("error", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("load", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("display", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
