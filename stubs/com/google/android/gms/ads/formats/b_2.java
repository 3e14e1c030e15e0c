// Stand-in for the Google Mobile Ads SDK's (obfuscated) native ad, as used by NativeAdViewHolder.
package com.google.android.gms.ads.formats;

public abstract class b_2 {
    public abstract b.b.b.a.b.a_2 a();
}
