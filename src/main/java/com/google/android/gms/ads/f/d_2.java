/*
 * Interface declaring eight void methods, one taking a b_2 and one an int.
 */
package com.google.android.gms.ads.f;

public interface d_2 {

    void P();

    void T();

    void U();

    void X();

    void a(b_2 reward);

    void d(int i);

    void j();

    void onRewardedVideoCompleted();
}
