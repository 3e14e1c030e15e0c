/*
 * Robolectric tests that walk a brand file through the count screen, the match screen, naming and
 * saving, and the saved remote. A ConsumerIrEmitter published before each test records every
 * transmit, so a test asserts how many codes were sent and with which carrier and pattern.
 * AsyncTasks run inline and RemoteFileHelper's static flag is reset, so each test starts from the
 * same state.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;

/** The remote flow on the shipped brand files: count, match, save, use. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFlowTest {

    /** First brand of each list: brand, folder, type, file, remote screen, carrier of the power code sent while matching. */
    static final Object[][] TYPES = {
            {"Samsung", "ob/", "TV", "objects1.txt", TVREMOTEActivity.class, 38000},
            {"Americool", "font/", "AC", "fonts1.txt", ACREMOTEActivity.class, 40000},
            {"Aiwa", "ani/", "AV Receiver", "animations1.txt", AVREMOTEActivity.class, 40000},
            {"Airtel", "sngmp/", "STB", "sounds1.txt", STBREMOTEActivity.class, 36000},
            {"Aiwa", "cust/", "DVD", "customs1.txt", DVDREMOTEActivity.class, 38028},
            {"Acer HP", "proj/", "Projector", "proj1.txt", PROREMOTEActivity.class, 40244},
            {"Canon", "controls/", "Camera", "controls1.txt", CAMERAREMOTEActivity.class, 38000},
    };

    Application app;
    ConsumerIrEmitter emitter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // publish returns the emitter it installs; its transmits list grows by one per send.
        emitter = PhoneEmitter.publish(new ConsumerIrEmitter());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static state outlives a single test, so the flag is cleared before each one.
        RemoteFileHelper.initialized = false;
    }

    /** The extras a brand list puts on its tap. */
    static Intent brandIntent(Object[] type) {
        // The same extras a brand list puts on a row tap, with "data" as the data extra.
        return new Intent(RuntimeEnvironment.getApplication(), RemoteLetsStartActivity.class)
                .putExtra("remote_name", (String) type[0]).putExtra("folder", (String) type[1])
                .putExtra("type", (String) type[2]).putExtra("data", "data").putExtra("remote", (String) type[3]);
    }

    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void touch(View view) {
        // A lone ACTION_DOWN at time 0 and position (0, 0); the match screen's power area is
        // driven by touch, not click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the count text, for example "We found 2 remotes for your Samsung TV", before starting
     * the match screen.
     */
    NewRemoteMatchActivity openMatch(Object[] type) {
        RemoteLetsStartActivity lets = Robolectric.buildActivity(RemoteLetsStartActivity.class, brandIntent(type)).setup().get();
        assertEquals("We found 2 remotes for your " + type[0] + " " + type[2], text(lets, R.id.txt0));
        lets.letsStartText.performClick();
        return Robolectric.buildActivity(NewRemoteMatchActivity.class, next(lets)).setup().get();
    }

    @Test
    public void eachTypeGoesFromBrandFileThroughMatchAndSaveToItsRemote() {
        for (Object[] type : TYPES) {
            NewRemoteMatchActivity match = openMatch(type);
            // The emitter is shared by all loop passes, so it is cleared to count this type's
            // sends only.
            emitter.transmits.clear();
            touch(match.testPowerLayout);
            assertEquals(type[2] + " power sent", 1, emitter.transmits.size());
            assertEquals(type[5], emitter.transmits.get(0).frequency);
            match.yesButton.performClick();

            PairedActivity paired = Robolectric.buildActivity(PairedActivity.class, next(match)).setup().get();
            paired.deviceNameEdit.setText("Den");
            paired.pairDataLayout.performClick();
            String file = type[0] + "@Den@" + ((String) type[3]).replace(".txt", "") + "_0.txt";
            assertTrue(file, new File(app.getFilesDir(), "Favourites/" + file).exists());
            Intent open = next(paired);
            assertEquals(((Class<?>) type[4]).getName(), open.getComponent().getClassName());
            assertEquals(file, open.getStringExtra("file"));

            Activity remote = Robolectric.buildActivity((Class<? extends Activity>) type[4], open).setup().get();
            // The AC remote finds power by id, every other remote by the "power" tag.
            View power = type[2].equals("AC") ? remote.findViewById(R.id.id_power) : remote.getWindow().getDecorView().findViewWithTag("power");
            power.performClick();
            assertEquals(type[2] + " remote sent", 2, emitter.transmits.size());
            ConsumerIrEmitter.Transmit matched = emitter.transmits.get(0), sent = emitter.transmits.get(1);
            // The AC remote sends at 38000 even though its matching code went out at 40000; other
            // types repeat the matched carrier, and all but STB repeat the exact pattern.
            if (type[2].equals("AC")) {
                assertEquals(38000, sent.frequency);
            } else {
                assertEquals(matched.frequency, sent.frequency);
                if (!type[2].equals("STB")) {
                    assertArrayEquals(matched.pattern, sent.pattern);
                }
            }
        }
    }

    @Test
    public void countScreenWarnsWithoutEmitter() {
        // Reporting no consumer IR feature makes the count screen show its warning dialog instead
        // of proceeding.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
        RemoteLetsStartActivity lets = Robolectric.buildActivity(RemoteLetsStartActivity.class, brandIntent(TYPES[0])).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Device Not Supported", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lets.isFinishing());
    }

    /**
     * Traced on two Samsung remotes: two right taps leave the second shown and one left tap
     * returns to the first; a touch asks about remote 01 and blocks a second send; No moves to
     * 02/02; No on the last toasts and returns to 01; Yes then opens naming with index 0.
     */
    @Test
    public void matchScreenStepsAsksAndWrapsAfterLast() {
        NewRemoteMatchActivity match = openMatch(TYPES[0]);
        assertEquals("Test TV Remote (01/02)", match.testButton.getText().toString());
        match.rightArrow.performClick();
        match.rightArrow.performClick();
        assertEquals("Samsung Remote 02", match.powerText.getText().toString());
        match.leftArrow.performClick();
        assertEquals("Test TV Remote (01/02)", match.testButton.getText().toString());

        touch(match.testPowerLayout);
        assertEquals(View.VISIBLE, match.dialogLayout.getVisibility());
        assertEquals("Samsung Remote 01 is working for your TV ?", match.dialogText.getText().toString());
        touch(match.testPowerLayout);
        assertEquals("no second code while asking", 1, emitter.transmits.size());
        match.noButton.performClick();
        assertEquals(View.GONE, match.dialogLayout.getVisibility());
        assertEquals("Test TV Remote (02/02)", match.testButton.getText().toString());

        touch(match.testPowerLayout);
        assertEquals(2, emitter.transmits.size());
        // The two remotes differ in carrier, so the second send is shown not to repeat the first
        // code.
        assertFalse("second remote has its own code", emitter.transmits.get(0).frequency == emitter.transmits.get(1).frequency);
        match.noButton.performClick();
        assertEquals("Set device proper to sensor", ShadowToast.getTextOfLatestToast());
        assertEquals("Samsung Remote 01", match.powerText.getText().toString());

        touch(match.testPowerLayout);
        // After wrapping, remote 01 sends the same pattern as its first send.
        assertArrayEquals(emitter.transmits.get(0).pattern, emitter.transmits.get(2).pattern);
        match.yesButton.performClick();
        Intent paired = next(match);
        assertEquals(PairedActivity.class.getName(), paired.getComponent().getClassName());
        assertEquals(0, paired.getIntExtra("index", -1));
        // The default device name is brand and type joined by a space.
        assertEquals("Samsung TV", paired.getStringExtra("devicename"));
    }

    @Test
    public void pairedScreenAsksForName() {
        // Index 1 makes the saved file end in "_1".
        Intent intent = new Intent(app, PairedActivity.class).putExtra("index", 1).putExtra("remote", "objects1.txt")
                .putExtra("remote_name", "Samsung").putExtra("folder", "ob/").putExtra("type", "TV")
                .putExtra("devicename", "Samsung TV").putExtra("data", "fromassets");
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class, intent).setup().get();
        paired.deviceNameEdit.setText("");
        paired.pairDataLayout.performClick();
        assertEquals("Please enter device name", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(paired));
        // An empty name would give a file with "@@" in it, which must not exist.
        assertFalse(new File(app.getFilesDir(), "Favourites/Samsung@@objects1_1.txt").exists());

        // A save that cannot be written is reported, and no remote opens.
        new File(app.getFilesDir(), "Favourites/Samsung@Den@objects1_1.txt/taken").mkdirs();
        paired.deviceNameEdit.setText("Den");
        paired.pairDataLayout.performClick();
        assertEquals(null, next(paired));
        assertEquals("Sorry ! Your remote not save check device storage", ShadowToast.getTextOfLatestToast());
    }
}
