// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No listener can be set on this ad, so a load ends with nothing reported.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
