// Stand-in for the Google Mobile Ads SDK's MobileAds: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }

    /**
     * Unlike the real SDK, which calls the listener once initialisation completes, this stub never
     * calls it.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
