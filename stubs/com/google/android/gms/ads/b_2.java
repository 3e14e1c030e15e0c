// Stand-in for the Google Mobile Ads SDK's (obfuscated) ad listener: callbacks the app overrides, all empty here.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
