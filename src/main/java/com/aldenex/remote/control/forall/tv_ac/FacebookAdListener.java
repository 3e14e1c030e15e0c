/*
 * Listener for the Facebook interstitial requested by InterstitialAdManager.loadFacebookAd. A
 * successful load sets the shared static facebookAdLoaded flag. An error clears admobAdLoaded and
 * logs the SDK's message. Display is logged, while clicks, dismissal and impressions are ignored.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookAdListener implements InterstitialAdListener {
    final InterstitialAdManager manager;

    FacebookAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This only records that the ad is ready; nothing in this listener shows the ad.
        InterstitialAdManager.facebookAdLoaded = true;
        Log.e("load", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        InterstitialAdManager.admobAdLoaded = false;
        Log.e("error", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("display", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
