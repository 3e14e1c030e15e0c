// Stand-in for the Google Mobile Ads SDK's (obfuscated) MobileAds: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    private i() {
    }

    public static void a(Context context, com.google.android.gms.ads.d.c_2 listener) {
    }
}
