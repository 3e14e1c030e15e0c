package irlib.infrared.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import device.ConsumerIrEmitter;
import device.PhoneEmitter;
import irlib.infrared.core.pattern.CycleData;
import irlib.infrared.core.pattern.IrEncoder;
import irlib.infrared.core.pattern.PulseUnit;
import irlib.infrared.core.transmit.IrConfig;

@RunWith(RobolectricTestRunner.class)
public class IrTransmitterTest {

    private static void send(IrTransmitter transmitter) {
        IrConfig config = transmitter.detectConfig();
        transmitter.setup(config);
        transmitter.transmit(new IrEncoder(config).createTransmission(new CycleData(PulseUnit.Cycles, 38000, new int[] {342, 171, 21, 64})));
    }

    @Test
    public void cyclesReachTheEmitterAsMicroseconds() {
        ConsumerIrEmitter emitter = PhoneEmitter.publish(new ConsumerIrEmitter());
        send(new IrTransmitter(RuntimeEnvironment.getApplication()));
        assertEquals(1, emitter.transmits.size());
        assertEquals(38000, emitter.transmits.get(0).frequency);
        assertArrayEquals(new int[] {9000, 4500, 553, 1684}, emitter.transmits.get(0).pattern);
    }

    @Test
    public void nothingIsSentWithoutServiceOrEmitter() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        IrTransmitter noService = new IrTransmitter(app);
        assertEquals(IrConfig.None, noService.detectConfig());
        send(noService);

        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        ConsumerIrEmitter noEmitter = new ConsumerIrEmitter() {
            @Override
            public boolean hasIrEmitter() {
                return false;
            }
        };
        PhoneEmitter.publish(noEmitter);
        assertNotNull(app.getSystemService(Context.CONSUMER_IR_SERVICE));
        IrTransmitter transmitter = new IrTransmitter(app);
        assertEquals(IrConfig.None, transmitter.detectConfig());
        send(transmitter);
        assertTrue(noEmitter.transmits.isEmpty());
    }
}
