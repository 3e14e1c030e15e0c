// Stand-in for the Google Mobile Ads SDK's (obfuscated) initialisation status.
package com.google.android.gms.ads.d;

public interface b_2 {
}
