// Stand-in for the IR transmit library's transmission: carrier frequency (Hz) and on/off pattern (microseconds).
package irlib.infrared.core.transmit;

public class IrTransmission {

    public final int frequency;
    public final int[] pattern;

    public IrTransmission(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
