/*
 * Drives the AC and set-top-box remote screens end to end. A remote is read from a shipped brand
 * file, saved encrypted as Favourites/test.txt, and the screen is opened on that file. Each button
 * press is then checked against the last pattern the published ConsumerIrEmitter received.
 * Expected timings are parsed from the stored codes, so the tests follow what the brand file
 * holds; only the start temperature, frequencies and labels are fixed values.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;

/** The AC and set-top-box remote screens on a remote of the shipped brand files, saved as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    Application app;
    ConsumerIrEmitter emitter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        emitter = PhoneEmitter.publish(new ConsumerIrEmitter());
    }

    /** Saves entry index of the brand file as Favourites/test.txt and returns it. */
    JSONObject saveFavourite(String folder, String file, int index) throws Exception {
        // A brand file holds an array whose entry i is an object with the single key "i", so entry
        // 1 is read as getJSONObject(1).getJSONObject("1").
        JSONObject remote = RemoteFileHelper.loadJsonArray(app, file, folder).getJSONObject(index).getJSONObject("" + index);
        File favourites = new File(app.getFilesDir(), "Favourites");
        // The activity is only built, not set up, so its file writer can be used without running
        // the screen.
        Robolectric.buildActivity(PairedActivity.class).get().writeEncryptedFile(remote.toString(), favourites, new File(favourites, "test.txt"));
        return remote;
    }

    static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("file", "test.txt");
    }

    static int[] timings(JSONObject remote, String key) throws Exception {
        String[] parts = remote.getString(key).split(",");
        int[] pattern = new int[parts.length];
        // Each comma-separated number becomes one element, in order; a part that is not an integer
        // throws NumberFormatException.
        for (int i = 0; i < parts.length; i++) {
            pattern[i] = Integer.parseInt(parts[i]);
        }
        return pattern;
    }

    ConsumerIrEmitter.Transmit last() {
        return emitter.transmits.get(emitter.transmits.size() - 1);
    }

    void assertSent(JSONObject remote, String key) throws Exception {
        // The whole stored string, number by number, must equal the sent pattern; the key names
        // the failing code in the message.
        assertArrayEquals(key, timings(remote, key), last().pattern);
    }

    @Test
    public void acPowerTemperatureModeFanAndSwing() throws Exception {
        JSONObject remote = saveFavourite("font/", "fonts1.txt", 0);
        int min = remote.getInt("min Temp"), max = remote.getInt("max Temp");
        ACREMOTEActivity ac = Robolectric.buildActivity(ACREMOTEActivity.class, open(ACREMOTEActivity.class)).setup().get();

        // While the AC is off, a temperature press sends nothing.
        ac.tempUpButton.performClick();
        assertEquals("off: no temperature sent", 0, emitter.transmits.size());
        ac.powerButton.performClick();
        assertSent(remote, "Power On");
        assertEquals(38000, last().frequency);
        assertEquals("26\u00b0", ac.temperatureView.getText().toString());

        // Runs max - 26 + 1 times, one press past the maximum, so the last press checks the clamp:
        // with max 30 the five presses show 27, 28, 29, 30 and 30 again.
        for (int t = 26; t <= max; t++) {
            ac.tempUpButton.performClick();
        }
        assertSent(remote, "Temp " + max);
        assertEquals(40000, last().frequency);
        assertEquals(max + "\u00b0", ac.temperatureView.getText().toString());
        // Likewise max - min + 1 presses, one more than the steps needed to reach min.
        for (int t = max; t >= min; t--) {
            ac.tempDownButton.performClick();
        }
        assertSent(remote, "Temp " + min);
        assertEquals(min + "\u00b0", ac.temperatureView.getText().toString());

        // In the mode cycle, Heat comes one press after the current mode and Cool two presses
        // after Heat.
        ac.modeButton.performClick();
        assertSent(remote, "Heat");
        ac.modeButton.performClick();
        ac.modeButton.performClick();
        assertSent(remote, "Cool");
        assertEquals("Cool", ac.modeView.getText().toString());

        ac.speedButton.performClick();
        assertSent(remote, "Fan High");
        ac.speedButton.performClick();
        assertSent(remote, "Fan Auto");
        assertEquals("Fan Auto", ac.speedView.getText().toString());

        ac.swingButton.performClick();
        assertSent(remote, "swing up");

        ac.powerButton.performClick();
        assertSent(remote, "Power Off");
        assertEquals("Off", ac.temperatureView.getText().toString());
    }

    /** The NEC command byte of a sent frame (micros: leader pair, then 32 bits LSB first, a long space for 1). */
    static int necCommand(int[] pattern) {
        int command = 0;
        for (int bit = 0; bit < 8; bit++) {
            // pattern[0] and pattern[1] are the leader, and bit k has its mark at 2 + 2k and its
            // space at 3 + 2k. Bits 16 to 23 form the command byte, read LSB first, where a space
            // longer than 1000 µs means 1; long spaces at bits 16 and 18 give command 5.
            command |= (pattern[2 + 2 * (16 + bit) + 1] > 1000 ? 1 : 0) << bit;
        }
        return command;
    }

    @Test
    public void setTopBoxSendsColourAndExtraKeys() throws Exception {
        JSONObject remote = saveFavourite("sngmp/", "sounds1.txt", 1);
        STBREMOTEActivity stb = Robolectric.buildActivity(STBREMOTEActivity.class, open(STBREMOTEActivity.class)).setup().get();
        // Entry 1 of this file has extra keys, so the extra button and its layout are shown.
        assertEquals(View.VISIBLE, stb.extraButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, stb.extraButton.getVisibility());

        stb.getWindow().getDecorView().findViewWithTag("red").performClick();
        assertEquals(remote.getInt("red"), necCommand(last().pattern));

        stb.extraButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // The grid has one cell per name in the remote's comma-separated "extra" list, and cell 1
        // is expected to read "info".
        assertEquals(remote.getString("extra").split(",").length, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        TextView label = cell.findViewById(R.id.txt_name);
        assertEquals("info", label.getText().toString());
        label.performClick();
        // Opening the dialog sends nothing, so the two transmits are red and then info.
        assertEquals(2, emitter.transmits.size());
        assertEquals(remote.getInt("info"), necCommand(last().pattern));
    }
}
