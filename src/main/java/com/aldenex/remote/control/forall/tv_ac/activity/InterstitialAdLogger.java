/*
 * Listener for the Facebook interstitial that InterstitialAdHelper.loadInterstitial creates. It
 * writes error, load and display events to the error log and keeps no state, so showing the ad
 * depends on ShowAdTask checking isAdLoaded.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.SuppressLint;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdLogger implements InterstitialAdListener {
    final InterstitialAdHelper adManager;

    InterstitialAdLogger(InterstitialAdHelper adManager) {
        this.adManager = adManager;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onError(Ad ad, AdError adError) {
        // The message text comes from the SDK's error object. This tag is the one that differs
        // from InterstitialAdManagerLogger's, so failure lines show which helper's ad failed.
        Log.e("errorfbbbbbb", "Interstitial ad failed to load: " + adError.getErrorMessage());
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
