// Stand-in for the IR code library's protocol signals: RC5, RC6 (mode 0) and NEC frames as mark/space
// lengths in carrier cycles, starting with a mark and of even length.
package irlib.codes.protocol.signal;

import java.util.ArrayList;
import java.util.List;

public class IrSignal {

    public int frequency;
    public int[] pattern;
    /** RC5/RC6 toggle bit, flipped on every frame so repeated presses read as new presses. */
    private static boolean toggle;

    /** micros: alternating mark/space lengths; an odd list gets a closing space of gap microseconds. */
    IrSignal(int frequency, List<Integer> micros, int gap) {
        if (micros.size() % 2 == 1) {
            micros.add(gap);
        }
        this.frequency = frequency;
        pattern = new int[micros.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = (int) Math.round(micros.get(i) * (double) frequency / 1000000);
        }
    }

    /** Adds a mark or space, joining it to the previous one of the same kind; a leading space is dropped. */
    static void add(List<Integer> micros, boolean mark, int length) {
        if (micros.isEmpty() && !mark) {
            return;
        }
        if ((micros.size() % 2 == 1) == mark) {
            micros.set(micros.size() - 1, micros.get(micros.size() - 1) + length);
        } else {
            micros.add(length);
        }
    }

    /** Manchester bits, most significant first, each two halves of unit; oneMarkFirst says which half a 1 marks. */
    static void manchester(List<Integer> micros, int value, int count, int unit, boolean oneMarkFirst) {
        for (int i = count - 1; i >= 0; i--) {
            boolean markFirst = (((value >> i) & 1) == 1) == oneMarkFirst;
            add(micros, markFirst, unit);
            add(micros, !markFirst, unit);
        }
    }

    /** Philips RC5 at 36 kHz: start bit, second start bit (inverted command bit 6, RC5X), toggle, 5 address, 6 command bits. */
    public static class Rc5Signal {
        public static IrSignal create(int address, int command) {
            List<Integer> micros = new ArrayList<>();
            toggle = !toggle;
            int frame = 1 << 13 | ((command & 0x40) ^ 0x40) << 6 | (toggle ? 1 : 0) << 11 | (address & 0x1F) << 6 | command & 0x3F;
            manchester(micros, frame, 14, 889, false);
            return new IrSignal(36000, micros, 889);
        }
    }

    /** Philips RC6 mode 0 at 36 kHz: leader 6t/2t, start bit 1, mode 000, double-width toggle, 8 address, 8 command bits. */
    public static class Rc6Signal {
        public static IrSignal create(int address, int command) {
            List<Integer> micros = new ArrayList<>();
            toggle = !toggle;
            add(micros, true, 2666);
            add(micros, false, 889);
            manchester(micros, 0x8, 4, 444, true);
            manchester(micros, toggle ? 1 : 0, 1, 889, true);
            manchester(micros, (address & 0xFF) << 8 | command & 0xFF, 16, 444, true);
            add(micros, false, 2666);
            return new IrSignal(36000, micros, 2666);
        }
    }

    /** NEC at 38 kHz: 9000/4500 leader, address, ~address, command, ~command sent LSB first, stop mark. */
    public static class NecSignal {
        public static IrSignal create(int address, int command) {
            List<Integer> micros = new ArrayList<>();
            add(micros, true, 9000);
            add(micros, false, 4500);
            int data = (address & 0xFF) | (~address & 0xFF) << 8 | (command & 0xFF) << 16 | (~command & 0xFF) << 24;
            for (int i = 0; i < 32; i++) {
                add(micros, true, 562);
                add(micros, false, (data >>> i & 1) == 1 ? 1687 : 562);
            }
            add(micros, true, 562);
            return new IrSignal(38000, micros, 562);
        }
    }
}
