// Stand-in for the Google Mobile Ads SDK's (obfuscated) log utility: writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Tk {
    private Tk() {
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
