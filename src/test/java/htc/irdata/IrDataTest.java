/*
 * Checks the limits that IrData's constructor enforces and the frame period it derives, which is
 * read from a private field. Every refused case expects IllegalArgumentException.
 */
package htc.irdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IrDataTest {

    private static void assertRefused(int rc, int freq, int[] array) {
        assertThrows(IllegalArgumentException.class, () -> new IrData(rc, freq, array));
    }

    /**
     * Reflection ties this helper to the field name framePeriod, so renaming that field fails at
     * run time, not at compile time.
     */
    private static int framePeriod(IrData data) throws Exception {
        Field field = IrData.class.getDeclaredField("framePeriod");
        field.setAccessible(true);
        return field.getInt(data);
    }

    @Test
    public void acceptsItsRangesAndRefusesTheRest() {
        new IrData(1, 24000, new int[0]);
        new IrData(255, 60000, new int[1016]); // 1016 short values + 8 header entries = 1024 slots
        assertRefused(0, 38000, new int[] {1, 2});
        assertRefused(256, 38000, new int[] {1, 2});
        assertRefused(1, 23999, new int[] {1, 2});
        assertRefused(1, 60001, new int[] {1, 2});
        assertRefused(1, 38000, null);
        // Odd timing counts are refused, and 1018 short values need 1026 slots, past the 1024.
        assertRefused(1, 38000, new int[] {1, 2, 3});
        assertRefused(1, 38000, new int[1018]);
        int[] long600 = new int[600];
        Arrays.fill(long600, 200); // values of 128 or more take two slots: 1200 + 8
        assertRefused(1, 38000, long600);
    }

    @Test
    public void framePeriodIsThePatternTimeTimesTheRepeatsInWholeMilliseconds() throws Exception {
        // The expected periods match entries counted as carrier cycles: 3800 cycles at 38000 Hz is
        // 100 ms, and times 2 repeats that is 200; 3799 cycles give 199.95, cut to 199.
        int[] pattern = {1900, 1900};
        IrData data = new IrData(2, 38000, pattern);
        pattern[1] = 1899;
        assertEquals(200, framePeriod(data));
        assertEquals(199, framePeriod(new IrData(2, 38000, pattern)));
        // The earlier change to the caller's array did not reach data, so IrData keeps its own
        // copy of the timings.
        assertEquals(1900, data.getTimings()[1]);
    }
}
