package irlib.codes.protocol.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Decodes the mark/space patterns (carrier cycles, mark first) back to the bits they carry. */
public class IrSignalTest {

    /** One character per unit of cycles: 1 while the mark is on, 0 during a space. */
    private static String levels(int[] pattern, int unit) {
        assertEquals(0, pattern.length % 2);
        StringBuilder levels = new StringBuilder();
        for (int i = 0; i < pattern.length; i++) {
            assertEquals(0, pattern[i] % unit);
            for (int n = pattern[i] / unit; n > 0; n--) {
                levels.append(i % 2 == 0 ? '1' : '0');
            }
        }
        return levels.toString();
    }

    /** RC5 bits are space-then-mark for 1; the frame's first half (a space) is not in the pattern. */
    private static int rc5Frame(IrSignal signal) {
        assertEquals(36000, signal.frequency);
        String levels = "0" + levels(signal.pattern, 32);
        int frame = 0;
        for (int i = 0; i < 14; i++) {
            assertNotEquals(levels.charAt(2 * i), levels.charAt(2 * i + 1));
            frame = frame << 1 | (levels.charAt(2 * i + 1) - '0');
        }
        assertTrue(levels.substring(28).matches("0?"));
        return frame;
    }

    @Test
    public void rc5SendsStartBitsToggleAddressAndCommand() {
        int first = rc5Frame(IrSignal.Rc5Signal.create(5, 12));
        int second = rc5Frame(IrSignal.Rc5Signal.create(5, 12));
        int extended = rc5Frame(IrSignal.Rc5Signal.create(31, 70));
        assertEquals(0b11 << 12 | 5 << 6 | 12, first & ~(1 << 11));
        assertEquals(first ^ 1 << 11, second);
        // command bit 6 goes out inverted as the second start bit
        assertEquals(0b10 << 12 | 31 << 6 | 6, extended & ~(1 << 11));
    }

    @Test
    public void rc6SendsLeaderModeToggleAddressAndCommand() {
        IrSignal first = IrSignal.Rc6Signal.create(0x12, 0xA5);
        IrSignal second = IrSignal.Rc6Signal.create(0x12, 0xA5);
        assertEquals(36000, first.frequency);
        String levels = levels(first.pattern, 16);
        // leader 6t mark 2t space, start bit 1, mode 000 (1 is mark-then-space)
        assertEquals("11111100" + "10" + "010101", levels.substring(0, 16));
        String toggle = levels.substring(16, 20);
        assertTrue(toggle.equals("1100") || toggle.equals("0011"));
        assertNotEquals(toggle, levels(second.pattern, 16).substring(16, 20));
        int data = 0;
        for (int i = 0; i < 16; i++) {
            assertNotEquals(levels.charAt(20 + 2 * i), levels.charAt(21 + 2 * i));
            data = data << 1 | (levels.charAt(20 + 2 * i) - '0');
        }
        assertEquals(0x12A5, data);
        assertEquals("000000", levels.substring(52));
    }

    @Test
    public void necSendsLeaderAddressCommandTheirInversesAndStop() {
        IrSignal signal = IrSignal.NecSignal.create(32, 0x1C);
        assertEquals(38000, signal.frequency);
        int[] pattern = signal.pattern;
        assertEquals(68, pattern.length);
        assertEquals(342, pattern[0]);
        assertEquals(171, pattern[1]);
        long data = 0;
        for (int i = 0; i < 32; i++) {
            assertEquals(21, pattern[2 + 2 * i]);
            assertTrue(pattern[3 + 2 * i] == 21 || pattern[3 + 2 * i] == 64);
            data |= (pattern[3 + 2 * i] == 64 ? 1L : 0L) << i;
        }
        assertEquals(0xE31CDF20L, data);
        assertEquals(21, pattern[66]);
    }
}
