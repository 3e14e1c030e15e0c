// Stand-in for the Google Mobile Ads SDK's (obfuscated) reward item.
package com.google.android.gms.ads.f;

public interface b_2 {
}
