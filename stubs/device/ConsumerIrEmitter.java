// Stand-in for the phone's IR emitter (the consumer IR system service): records every transmit.
package device;

import android.hardware.IConsumerIrService;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class ConsumerIrEmitter implements IConsumerIrService {

    /** One sent frame: carrier frequency (Hz) and on/off pattern (microseconds). */
    public static class Transmit {
        public final int frequency;
        public final int[] pattern;

        Transmit(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    public final List<Transmit> transmits = new ArrayList<>();

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int frequency, int[] pattern) {
        transmits.add(new Transmit(frequency, pattern.clone()));
    }

    @Override
    public int[] getCarrierFrequencies() {
        // A fixed 30 to 60 kHz range as a min/max pair, where the real service reports the
        // hardware's ranges.
        return new int[] {30000, 60000};
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
