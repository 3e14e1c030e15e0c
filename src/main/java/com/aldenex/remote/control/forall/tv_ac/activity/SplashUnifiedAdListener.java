/*
 * Takes each newly loaded native ad for the splash activity and prepares a view for it.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peel.remote.universal.control.R;

class SplashUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final SplashHomeActivity activity;

    SplashUnifiedAdListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Destroys the previous native ad before it is replaced, so only the latest ad is held.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = ad;
        // Inflates a fresh dialog11 layout with no parent for each ad, then fills it with the ad's
        // content through populateNativeAdView.
        this.activity.adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.dialog11, null);
        this.activity.populateNativeAdView(ad, this.activity.adView);
    }
}
