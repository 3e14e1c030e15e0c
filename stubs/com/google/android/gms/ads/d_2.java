// Stand-in for the Google Mobile Ads SDK's (obfuscated) ad request and its builder a_2.
package com.google.android.gms.ads;

public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
