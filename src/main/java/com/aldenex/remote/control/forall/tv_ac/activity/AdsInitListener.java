package com.aldenex.remote.control.forall.tv_ac.activity;

/**
 * Ad initialization callback for SelecActivity; the status passed in is ignored.
 */
class AdsInitListener implements com.google.android.gms.ads.d.c_2 {
    final SelecActivity activity;

    AdsInitListener(SelecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.d.b_2 initializationStatus) {
    }
}
