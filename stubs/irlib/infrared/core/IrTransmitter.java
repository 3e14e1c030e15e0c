// Stand-in for the IR transmit library's transmitter: sends through the phone's ConsumerIrManager.
package irlib.infrared.core;

import android.app.Application;
import android.content.Context;
import android.hardware.ConsumerIrManager;

import irlib.infrared.core.transmit.IrConfig;
import irlib.infrared.core.transmit.IrTransmission;

public class IrTransmitter {

    private final ConsumerIrManager irManager;
    private IrConfig config = IrConfig.None;

    public IrTransmitter(Application application) {
        irManager = (ConsumerIrManager) application.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /** ConsumerIr when the phone has an IR emitter, None otherwise. */
    public IrConfig detectConfig() {
        return irManager != null && irManager.hasIrEmitter() ? IrConfig.ConsumerIr : IrConfig.None;
    }

    public void setup(IrConfig config) {
        this.config = config;
    }

    /** The emitter needs no warm-up, so start and stop only exist for the callers' lifecycle. */
    public void start() {
    }

    public void stop() {
    }

    /** Sends the frequency (Hz) and pattern (microseconds); does nothing without an emitter. */
    public void transmit(IrTransmission transmission) {
        if (config == IrConfig.ConsumerIr) {
            irManager.transmit(transmission.frequency, transmission.pattern);
        }
    }
}
