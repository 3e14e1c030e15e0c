package com.aldenex.remote.control.forall.tv_ac;

import android.content.Intent;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

class AdmobListener extends com.google.android.gms.ads.b_2 {
    final InterstitialAdManager adManager;

    AdmobListener(InterstitialAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
        logMessage("Ad closed.");
    }

    @Override
    public void a(int i) {
        // A false flag lets AdWaitRunnable navigate on its own.
        InterstitialAdManager.admobAdLoaded =  false;
    }

    @Override
    public void c() {
        logMessage("Ad left application.");
    }

    @Override
    public void d() {
        // Set before navigating, so AdWaitRunnable sees true and does not start the home screen a
        // second time.
        InterstitialAdManager.admobAdLoaded =  true;
        Intent newIntent = new Intent(adManager.activity, SplashHomeActivity.class);
        adManager.activity.startActivity(newIntent);
        adManager.activity.finish();
        adManager.admobAd.c();
    }

    @Override
    public void e() {
        logMessage("Ad opened.");
    }

    /**
     * Empty body, so these messages go nowhere.
     */
    private void logMessage(String message) {
    }
}
