package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.IConsumerIrService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/** Publishes an IR emitter stand-in as the phone's consumer IR service and gives the phone the consumerir feature. */
public final class PhoneEmitter {

    private PhoneEmitter() {
    }

    /**
     * Registers the emitter as the binder behind CONSUMER_IR_SERVICE and turns on the consumer IR
     * feature, then returns the same emitter.
     */
    public static <T extends ConsumerIrEmitter> T publish(T emitter) {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
        return emitter;
    }
}
