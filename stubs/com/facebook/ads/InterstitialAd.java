// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Reports a no-fill error on the main looper to the listener set by then.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    /**
     * Always false; the SDK gives true once loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
