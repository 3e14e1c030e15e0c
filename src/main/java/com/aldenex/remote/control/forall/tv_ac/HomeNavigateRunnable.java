/*
 * Task that opens SplashHomeActivity from the given splash screen and then finishes the splash,
 * with no check of any ad flag.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.content.Intent;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

class HomeNavigateRunnable implements Runnable{
    final Splashscreen splashScreen;

    HomeNavigateRunnable(Splashscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashScreen, SplashHomeActivity.class);
        splashScreen.startActivity(intent);
        // Finishing after startActivity removes the splash from the back stack, so pressing Back
        // on the home screen does not return to it.
        splashScreen.finish();
    }
}
