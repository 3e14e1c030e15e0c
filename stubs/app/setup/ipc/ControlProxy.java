// Stand-in for the LG QuickSet control service's client proxy (action com.uei.control.IControl): it calls the
// in-process QuicksetService that the IBinder is.
package app.setup.ipc;

import android.os.IBinder;
import android.os.RemoteException;

public class ControlProxy {
    private final QuicksetService service;

    public ControlProxy(IBinder binder) {
        service = (QuicksetService) binder;
    }

    public int transmitPattern(int frequency, int[] pattern) throws RemoteException {
        return service.transmitPattern(frequency, pattern);
    }

    public int sendIR(IRCommand command) throws RemoteException {
        return service.sendIR(command);
    }

    public int stopIR() throws RemoteException {
        return service.stopIR();
    }

    public Device[] getDevices() throws RemoteException {
        return service.getDevices();
    }

    public int getLastResultCode() throws RemoteException {
        return service.getLastResultCode();
    }

    // The stand-in reports no control status, so its callbacks are not kept.
    public void registerCallback(IControlCallback callback) throws RemoteException {
    }

    public void unregisterCallback(IControlCallback callback) {
    }
}
