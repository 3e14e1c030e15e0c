/*
 * Takes a loaded AdMob native ad and stores it in the helper. It inflates a fresh ad view from a
 * layout, fills it through populateNativeAdView, then puts it in the activity's placeholder frame.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peel.remote.universal.control.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final InterstitialAdHelper adManager;

    NativeAdLoadedListener(InterstitialAdHelper adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Only the newest native ad is kept. The previous one goes through destroy() before its
        // reference is overwritten.
        if (this.adManager.nativeAd != null) {
            this.adManager.nativeAd.destroy();
        }
        this.adManager.nativeAd = nativeAd;
        // findViewById returns null when the current layout has no placeholder, and both container
        // uses below check for that.
        FrameLayout adContainer = (FrameLayout) this.adManager.activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.adManager.activity.getLayoutInflater().inflate(R.layout.dialog22, null);
        this.adManager.populateNativeAdView(nativeAd, adView);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        // Old views are cleared even when adsAllowed is false, so after a native load failure the
        // placeholder ends up empty.
        if (InterstitialAdHelper.adsAllowed && adContainer != null) {
            adContainer.addView(adView);
        }
    }
}
