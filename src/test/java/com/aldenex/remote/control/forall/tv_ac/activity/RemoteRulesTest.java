/*
 * Checks, under Robolectric, rules that several screens share: raw and Pronto strings become a
 * carrier frequency and microsecond timings, one AES key serves both writing and reading remote
 * files, typed names are filtered, AC temperature is clamped, the match screen's arrows change
 * state, and screens stay usable when handed unreadable files. Each test first publishes a fresh
 * ConsumerIrEmitter through PhoneEmitter and then reads that emitter's transmits list, so every
 * count or index there covers only sends made by that test. Remote files are written encrypted, as
 * the app writes them, into app storage or external storage before the screen under test is built.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenex.remote.control.forall.tv_ac.Splashscreen;
import com.peel.remote.universal.control.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;

/**
 * The rules the remote flow rests on: code parsing, the file key, the name filter, the AC
 * temperature bounds, the match screen's ends, and unreadable remote files.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ConsumerIrEmitter emitter;

    @Before
    public void setUp() {
        // A new emitter per test keeps sends from earlier tests out of the counts and indexes
        // asserted below.
        emitter = PhoneEmitter.publish(new ConsumerIrEmitter());
    }

    /** Encrypts as PairedActivity saves a favourite. */
    private static byte[] encrypt(String text) throws Exception {
        // Uses the same key derivation and cipher as the app, so the screens and RemoteFileHelper
        // read these files as they read real saved remotes.
        return PairedActivity.encryptAes(new PairedActivity().generateAesKey(Splashscreen.encryptionKey), text.getBytes());
    }

    private static void write(File file, byte[] content) throws Exception {
        // Creates Favourites/ or the brand folder first, since Files.write fails when the parent
        // directory does not exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    private File favourite(String name) {
        return new File(app.getFilesDir(), "Favourites/" + name);
    }

    /** The external-storage copy of a brand list, read before the bundled asset. */
    private static File brandList(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Test
    public void rawAndProntoCodesBecomeFrequencyAndMicroseconds() {
        // Pronto frequency word 0x006D (109) gives 38028 Hz. In the full code, the leading 0000
        // marks the raw form, 006D is the frequency, 0000 and 0002 are pair counts, and 0x0156,
        // 0x00AB, 0x0015 and 0x0040 become 342, 171, 21 and 64 cycles, each followed by a comma.
        assertEquals("38028", RemoteFileHelper.hexToMicros("006D"));
        assertEquals("38028,342,171,21,64,", RemoteFileHelper.prontoToRaw("0000 006D 0000 0002 0156 00AB 0015 0040"));
        TVREMOTEActivity tv = Robolectric.buildActivity(TVREMOTEActivity.class, new Intent().putExtra("file", "none.txt")).setup().get();
        tv.sendCodes("38000,342,171,21,64");
        tv.sendCodes("0000 006D 0000 0002 0156 00AB 0015 0040");
        // Three calls but only two sends are expected: the list written with comma and space is
        // not transmitted.
        tv.sendCodes("38000, 342, 171");
        assertEquals(2, emitter.transmits.size());
        assertEquals(38000, emitter.transmits.get(0).frequency);
        // Cycle counts become microseconds at the given frequency, rounded: 342 / 38000 s = 9000,
        // 171 gives 4500, 21 gives 552.6 and so 553, 64 gives 1684.2 and so 1684.
        assertArrayEquals(new int[] {9000, 4500, 553, 1684}, emitter.transmits.get(0).pattern);
        assertEquals(38028, emitter.transmits.get(1).frequency);
        // The same cycles at 38028 Hz come out slightly shorter: 342 gives 8993.4 and so 8993, 171
        // gives 4496.7 and so 4497, 64 gives 1682.97 and so 1683.
        assertArrayEquals(new int[] {8993, 4497, 552, 1683}, emitter.transmits.get(1).pattern);
    }

    @Test
    public void oneKeyStringGivesTheSameKeyToWriterAndReader() throws Exception {
        byte[] key = RemoteFileHelper.deriveAesKey(Splashscreen.encryptionKey);
        assertEquals(16, key.length);
        // The helper's reader and PairedActivity's writer must derive byte-for-byte the same
        // 16-byte key from one string, or files written by one could not be read by the other; a
        // different string must give a different key.
        assertArrayEquals(key, new PairedActivity().generateAesKey(Splashscreen.encryptionKey));
        assertFalse(Arrays.equals(key, RemoteFileHelper.deriveAesKey("another key")));
        String json = "[{\"0\":{\"power\":\"38000,342,171\"}}]";
        // Round trip: what PairedActivity encrypts, RemoteFileHelper decrypts back to the same
        // JSON text.
        assertEquals(json, new String(RemoteFileHelper.aesDecrypt(key, PairedActivity.encryptAes(key, json.getBytes()))));
    }

    @Test
    public void remoteNameRefusesForbiddenCharactersAndStopsAt40() {
        Intent intent = new Intent().putExtra("data", "fromassets").putExtra("remote", "objects1.txt").putExtra("folder", "ob/")
                .putExtra("remote_name", "Sony").putExtra("devicename", "Sony TV").putExtra("type", "TV");
        // The field starts with the devicename extra "Sony TV". Its space shows that the filter
        // applies to typed input, not to the preset text.
        EditText name = Robolectric.buildActivity(PairedActivity.class, intent).setup().get().findViewById(R.id.ed_device_name);
        Editable text = name.getText();
        // Each of these single characters, including the digit, the space and the punctuation, is
        // expected to be dropped when typed; only the two letters get through.
        for (String typed : new String[] {"@", "/", "\\", ".", "1", " ", "-", "#", "\"", "<"}) {
            text.append(typed);
        }
        text.append("a");
        text.append("B");
        assertEquals("Sony TVaB", text.toString());
        // Fifty characters are set and only the first 40 remain.
        name.setText("abcdefghijabcdefghijabcdefghijabcdefghijabcdefghij");
        assertEquals("abcdefghijabcdefghijabcdefghijabcdefghij", name.getText().toString());
    }

    @Test
    public void acTemperatureStopsAtTheSavedMaxAndMinTemp() throws Exception {
        // min Temp 24 and max Temp 28 bound the range. Each "Temp N" code is "N,1", so the first
        // number of a sent pattern tells which temperature it came from.
        StringBuilder json = new StringBuilder("{\"raw\":\"1\",\"type\":\"1\",\"min Temp\":24,\"max Temp\":28");
        for (int temp = 24; temp <= 28; temp++) {
            json.append(",\"Temp ").append(temp).append("\":\"").append(temp).append(",1\"");
        }
        // The file name is Company@remote_name@remote_index joined as the intent extras below give
        // them.
        write(favourite("Daikin@Hall@fonts1_0.txt"), encrypt(json + "}"));
        Intent intent = new Intent().putExtra("index", 0).putExtra("remote", "fonts1").putExtra("remote_name", "Hall")
                .putExtra("Company", "Daikin").putExtra("folder", "font/").putExtra("file", "Daikin@Hall@fonts1_0.txt");
        ACREMOTEActivity ac = Robolectric.buildActivity(ACREMOTEActivity.class, intent).setup().get();
        // Transmit 0 is expected to come from the first temperature press, so this power click
        // sends nothing with this file.
        ac.findViewById(R.id.id_power).performClick();
        int[] presses = {R.id.id_tempture_up, R.id.id_tempture_up, R.id.id_tempture_up,
                R.id.id_tempture_down, R.id.id_tempture_down, R.id.id_tempture_down, R.id.id_tempture_down, R.id.id_tempture_down};
        int[] sent = new int[presses.length];
        for (int i = 0; i < presses.length; i++) {
            ac.findViewById(presses[i]).performClick();
            sent[i] = emitter.transmits.get(i).pattern[0];
        }
        // Starting from 26, up gives 27, 28 and then 28 again at the maximum; down gives 27, 26,
        // 25, 24 and then 24 again at the minimum. A press at a bound resends that bound's code.
        assertArrayEquals(new int[] {27, 28, 28, 27, 26, 25, 24, 24}, sent);
        // Temperature codes go out at 40000 Hz.
        assertEquals(40000, emitter.transmits.get(0).frequency);
        assertTrue(((TextView) ac.findViewById(R.id.id_tempture)).getText().toString().startsWith("24"));
    }

    @Test
    public void matchArrowsAreDimmedAtTheEndsAndIgnoredWhileAsking() throws Exception {
        // Three candidates whose power codes differ only in cycle count: 38, 76 and 114 at 38000
        // Hz are 1000, 2000 and 3000 µs, so pattern[0] shows which candidate was sent.
        write(brandList("ob/rules1.txt"), encrypt("[{\"0\":{\"power\":\"38000,38,1\"}},{\"1\":{\"power\":\"38000,76,1\"}},{\"2\":{\"power\":\"38000,114,1\"}}]"));
        Intent intent = new Intent().putExtra("data", "fromassets").putExtra("remote", "rules1.txt").putExtra("folder", "ob/")
                .putExtra("remote_name", "Sony").putExtra("type", "TV");
        NewRemoteMatchActivity match = Robolectric.buildActivity(NewRemoteMatchActivity.class, intent).setup().get();
        View previous = match.leftArrow;
        View next = match.rightArrow;
        // At the first candidate, Previous is unclickable at half opacity, and clicking it leaves
        // the counter at 01/03.
        assertFalse(previous.isClickable());
        assertEquals(0.5f, previous.getAlpha(), 0);
        previous.performClick();
        assertEquals("Test TV Remote (01/03)", match.testButton.getText().toString());

        next.performClick();
        next.performClick();
        // After two Next clicks the third candidate is current: Previous is fully visible and
        // active again, and Next is dimmed.
        assertTrue(previous.isClickable());
        assertEquals(1f, previous.getAlpha(), 0);
        assertFalse(next.isClickable());
        assertEquals(0.5f, next.getAlpha(), 0);

        // A touch-down on the test power key sends the current candidate's code, 3000 µs for the
        // third. After it, the Previous click is expected to leave the counter at 03/03.
        match.findViewById(R.id.id_test_power).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(3000, emitter.transmits.get(0).pattern[0]);
        previous.performClick();
        assertEquals("Test TV Remote (03/03)", match.testButton.getText().toString());
        // Answering No moves from the last candidate back to the first and restores the arrow
        // states seen at the start.
        match.noButton.performClick();
        assertEquals("Test TV Remote (01/03)", match.testButton.getText().toString());
        assertFalse(previous.isClickable());
        assertTrue(next.isClickable());
        assertEquals(1f, next.getAlpha(), 0);
    }

    @Test
    public void unreadableRemoteFilesGiveNullAndScreensStillOpen() throws Exception {
        // Three failure kinds: bytes that are not ciphertext, ciphertext of text that is not JSON,
        // and a name with no file at all.
        byte[] corrupt = "not encrypted at all".getBytes();
        byte[] notJson = encrypt("not json");
        write(brandList("ob/corrupt.txt"), corrupt);
        write(brandList("ob/plain.txt"), notJson);
        write(favourite("corrupt.txt"), corrupt);
        write(favourite("plain.txt"), notJson);
        for (String name : new String[] {"missing.txt", "corrupt.txt", "plain.txt"}) {
            // Both loaders, for brand lists and for saved remotes, must return null for every kind
            // rather than throw.
            assertNull(name, RemoteFileHelper.loadJsonArray(app, name, "ob/"));
            assertNull(name, RemoteFileHelper.loadFavourite(app, name));
        }

        Intent intent = new Intent().putExtra("data", "fromassets").putExtra("remote", "missing.txt").putExtra("folder", "ob/")
                .putExtra("remote_name", "Sony").putExtra("type", "TV");
        RemoteLetsStartActivity start = Robolectric.buildActivity(RemoteLetsStartActivity.class, intent).setup().get();
        // A missing brand file is reported as zero remotes found.
        assertEquals("We found 0 remotes for your Sony TV", ((TextView) start.findViewById(R.id.txt0)).getText().toString());
        TVREMOTEActivity tv = Robolectric.buildActivity(TVREMOTEActivity.class, new Intent().putExtra("file", "corrupt.txt")).setup().get();
        tv.getWindow().getDecorView().findViewWithTag("power").performClick();
        Robolectric.buildActivity(STBREMOTEActivity.class, new Intent().putExtra("file", "corrupt.txt")).setup().get().extraButton.performClick();
        Robolectric.buildActivity(AVREMOTEActivity.class, new Intent().putExtra("file", "corrupt.txt")).setup().get().findViewById(R.id.b2).performClick();
        // Screens built on a corrupt saved remote still open and accept clicks, and none of the
        // TV, STB or AV clicks sends a code.
        assertTrue(emitter.transmits.isEmpty());
    }
}
