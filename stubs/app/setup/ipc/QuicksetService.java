// Stand-in for the LG QuickSet service (packages com.lge.qremote and com.uei.lg.quicksetsdk, bound by the actions
// com.uei.control.IControl and com.uei.control.ISetup). An instance is the IBinder a test hands to IRBlaster's
// service connections. Status codes: 0 done, 2 no IR emitter, 3 frequency or pattern refused by the emitter,
// 18 IR refused by the system's policy (SecurityException); validateSession gives 6 for a session id that is not
// the current one.
package app.setup.ipc;

import android.content.Context;
import android.database.Cursor;
import android.hardware.ConsumerIrManager;
import android.os.Binder;

import java.util.Random;

import quickset.provider.DeviceContract;

public class QuicksetService extends Binder {
    private final Context context;
    private final long session = 1 + new Random().nextInt(Integer.MAX_VALUE);
    private int lastResult = 0;

    public QuicksetService(Context context) {
        this.context = context;
    }

    public int transmitPattern(int frequency, int[] pattern) {
        ConsumerIrManager ir = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (ir == null || !ir.hasIrEmitter()) {
            return lastResult = 2;
        }
        try {
            ir.transmit(frequency, pattern);
            lastResult = 0;
        } catch (SecurityException e) {
            lastResult = 18;
        } catch (IllegalArgumentException e) {
            lastResult = 3;
        }
        return lastResult;
    }

    public int sendIR(IRCommand command) {
        return transmitPattern(command.frequency, command.pattern);
    }

    // ConsumerIrManager.transmit returns once the pattern is sent, so there is nothing to stop.
    public int stopIR() {
        return lastResult = 0;
    }

    // Every device in the service's own device table (DeviceContract.CONTENT_URI).
    public Device[] getDevices() {
        Cursor c = context.getContentResolver().query(DeviceContract.CONTENT_URI, new String[] { "device_id" }, null, null, null);
        if (c == null) {
            return null;
        }
        Device[] devices = new Device[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            devices[i] = new Device(c.getInt(0));
        }
        c.close();
        lastResult = 0;
        return devices;
    }

    public int getLastResultCode() {
        return lastResult;
    }

    public boolean activateQuicksetService(String key) {
        return key != null;
    }

    public long getSession() {
        return session;
    }

    public int validateSession(long id) {
        return id == session ? 0 : 6;
    }

    // Setup needs no preparation here, so ready (status 0) is reported at once.
    public void registerSetupReadyCallback(ISetupReadyCallback callback) {
        callback.onSetupReady(0);
    }
}
