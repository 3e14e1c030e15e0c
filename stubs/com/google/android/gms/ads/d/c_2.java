// Stand-in for the Google Mobile Ads SDK's (obfuscated) initialisation-complete listener.
package com.google.android.gms.ads.d;

public interface c_2 {
    void a(b_2 status);
}
