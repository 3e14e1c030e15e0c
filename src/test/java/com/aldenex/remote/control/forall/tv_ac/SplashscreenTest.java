/*
 * Robolectric tests of the splash timing on both network branches. Each builds the activity,
 * checks that nothing starts before the wait, advances the main looper by SPLASH_WAIT_MS, and
 * expects the home screen to start and the splash to finish.
 */
package com.aldenex.remote.control.forall.tv_ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    /**
     * The first assertion proves the splash waits; the looper then runs every task posted within
     * the wait, including the delayed runnable. getNextStartedActivity removes the intent it
     * returns.
     */
    private static Intent waitForNext(Splashscreen splash) {
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splashscreen.SPLASH_WAIT_MS));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensHomeAfterItsWaitWhenNoAdFills() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        Intent next = waitForNext(splash);
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the home screen from the real intent checks that the intent can actually start
        // it.
        Robolectric.buildActivity(SplashHomeActivity.class, next).setup();
    }

    @Test
    public void opensHomeWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes onCreate take the no-network branch, so no ad is requested.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertEquals(SplashHomeActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
