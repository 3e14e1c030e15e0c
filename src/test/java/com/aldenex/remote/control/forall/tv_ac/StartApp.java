/*
 * A single test drives real screens: it publishes a ConsumerIrEmitter through PhoneEmitter before
 * any screen is built, renders the splash, then hands the intent the splash starts to a freshly
 * built home activity and renders that. NATIVE graphics mode makes drawing produce real pixels for
 * the PNGs.
 */
package com.aldenex.remote.control.forall.tv_ac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.aldenex.remote.control.forall.tv_ac.activity.SplashHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;

/**
 * Starts the app in Robolectric, its host here: the launcher (Splashscreen) runs until it opens the
 * home screen, and each screen shown is saved as a PNG under target/screens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Published before the splash is built, so every screen created afterwards runs with this
        // emitter in place.
        PhoneEmitter.publish(new ConsumerIrEmitter());

        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        save(splash, "splash");
        Intent next = null;
        // Polls in 500 ms steps until the splash starts something; with SPLASH_WAIT_MS at 3000
        // that is the sixth step.
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        SplashHomeActivity home = Robolectric.buildActivity(SplashHomeActivity.class, next).setup().get();
        save(home, "home");
    }

    private static void save(Activity activity, String name) throws Exception {
        // Runs pending layout and posted work so the decor view has its size and content before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Sized from the decor view; under the qualifiers 360x640 dp at xhdpi (2x) the screen is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
