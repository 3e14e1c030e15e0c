// Stand-in for the Google Mobile Ads SDK's (obfuscated) native-ad view delegate, as used by formats.NativeAdViewHolder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ta {
    void e(b.b.b.a.b.a_2 wrapper) throws RemoteException;
}
