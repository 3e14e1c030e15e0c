/*
 * Records in the splash activity that its ad failed to load.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import com.google.android.gms.ads.AdListener;

class SplashAdFailListener extends AdListener {
    final SplashHomeActivity activity;

    SplashAdFailListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Resets the activity's adLoaded flag so the activity sees that no ad is available.
        this.activity.adLoaded = false;
    }
}
