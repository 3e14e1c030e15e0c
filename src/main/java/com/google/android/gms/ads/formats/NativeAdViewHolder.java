/*
 * Passes an ad object, unwrapped to b.b.b.a.b.a_2, to field b for a container view held weakly.
 * Both public setNativeAd overloads unwrap their argument and call the private overload. That
 * overload returns early if the view has been collected. Otherwise it registers this holder in the
 * static view map the first time the view is seen, then calls b.e when b is set.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.Tk;
import com.google.android.gms.internal.ads.ta;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
    /**
     * Weak keys let a view and its entry be garbage-collected once nothing else references the
     * view. Only the first holder registered for a view is kept.
     */
    public static WeakHashMap<View, NativeAdViewHolder> a = new WeakHashMap<>();
    private ta b;
    private WeakReference<View> c;

    private final void setNativeAd(b.b.b.a.b.a_2 wrapper) {
        WeakReference<View> weakReference = this.c;
        View view = weakReference != null ? weakReference.get() : null;
        if (view == null) {
            Tk.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (b != null) {
            try {
                b.e(wrapper);
            } catch (RemoteException e) {
                Tk.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void setNativeAd(b_2 ad) {
        // The cast throws ClassCastException if a() returns anything other than a b.b.b.a.b.a_2.
        setNativeAd((b.b.b.a.b.a_2) ad.a());
    }

    public final void setNativeAd(j ad) {
        setNativeAd((b.b.b.a.b.a_2) ad.l());
    }
}
