/*
 * Fills the banner container once the Facebook banner settles. On success it adds the Facebook
 * view with a border drawable. On error it marks bannerFailed and adds the helper's AdMob banner
 * view in its place.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.peel.remote.universal.control.R;

class BannerFbAdListener implements AdListener {
    final InterstitialAdHelper adManager;
    final LinearLayout adContainer;

    BannerFbAdListener(InterstitialAdHelper adManager, LinearLayout linearLayout) {
        this.adManager = adManager;
        this.adContainer = linearLayout;
    }

    /**
     * Facebook ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        this.adManager.bannerFailed = true;
        // Fallback: the AdMob banner view that loadBanner created and requested takes the
        // container slot.
        this.adContainer.addView(this.adManager.adMobBannerView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Drawable background = this.adManager.activity.getResources().getDrawable(R.drawable.ad_border);
        this.adManager.fbBannerView.setBackground(background);
        this.adContainer.addView(this.adManager.fbBannerView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
