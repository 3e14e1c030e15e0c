/*
 * When run, sets backPressedOnce on the held SplashHomeActivity to false; the reference is kept
 * until then.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

class SplashFlagResetter implements Runnable {
    final SplashHomeActivity activity;

    SplashFlagResetter(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}
