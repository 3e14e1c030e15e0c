// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: no native ad ever fills, so nothing makes one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {
    public abstract String e();

    public abstract String c();

    public abstract String d();

    public abstract Image f();

    public abstract String b();

    public abstract Object k();

    public abstract void a();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }
}
