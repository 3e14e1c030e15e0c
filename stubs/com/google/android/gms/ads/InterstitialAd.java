// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Reports a no-fill failure (code 3) on the main looper to the listener set by then.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Always false; the SDK gives true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
