/*
 * Mobile Ads SDK initialization callback that keeps its SelecActivity and does nothing when
 * initialization completes.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class AdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final SelecActivity activity;

    AdsInitListener(SelecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
    }
}
