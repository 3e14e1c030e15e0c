// Stand-in for the Google Mobile Ads SDK's MobileAds: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, String appId) {
    }

    public static void a(Context context, com.google.android.gms.ads.d.c_2 listener) {
    }
}
