// Stand-in for the IR transmit library's pattern data: a pattern in the given unit at a carrier frequency.
package irlib.infrared.core.pattern;

public class CycleData {

    final PulseUnit unit;
    final int frequency;
    final int[] pattern;

    public CycleData(PulseUnit unit, int frequency, int[] pattern) {
        this.unit = unit;
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
