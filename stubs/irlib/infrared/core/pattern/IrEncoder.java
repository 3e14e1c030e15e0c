// Stand-in for the IR transmit library's encoder: turns cycle counts into microseconds.
package irlib.infrared.core.pattern;

import irlib.infrared.core.transmit.IrConfig;
import irlib.infrared.core.transmit.IrTransmission;

public class IrEncoder {

    public IrEncoder(IrConfig config) {
    }

    /** Each count of carrier cycles becomes count * 1000000 / frequency microseconds, rounded. */
    public IrTransmission createTransmission(CycleData data) {
        int[] micros = new int[data.pattern.length];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = (int) Math.round(data.pattern[i] * 1000000.0 / data.frequency);
        }
        return new IrTransmission(data.frequency, micros);
    }
}
