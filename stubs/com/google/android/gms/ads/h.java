// Stand-in for the Google Mobile Ads SDK's (obfuscated) interstitial ad: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class h {
    private b_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    /**
     * Reports a no-fill failure (code 3) on the main looper to the listener set by then.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    public void a(b_2 adListener) {
        this.listener = adListener;
    }

    public void c() {
    }
}
