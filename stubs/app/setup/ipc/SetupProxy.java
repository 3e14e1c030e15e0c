// Stand-in for the LG QuickSet setup service's client proxy (action com.uei.control.ISetup): it calls the
// in-process QuicksetService that the IBinder is.
package app.setup.ipc;

import android.os.IBinder;
import android.os.RemoteException;

public class SetupProxy {
    private final QuicksetService service;

    public SetupProxy(IBinder binder) {
        service = (QuicksetService) binder;
    }

    public boolean activateQuicksetService(String key) throws RemoteException {
        return service.activateQuicksetService(key);
    }

    public long getSession() throws RemoteException {
        return service.getSession();
    }

    public int validateSession(long session) throws RemoteException {
        return service.validateSession(session);
    }

    public int getLastResultCode() throws RemoteException {
        return service.getLastResultCode();
    }

    public void registerSetupReadyCallback(ISetupReadyCallback callback) throws RemoteException {
        service.registerSetupReadyCallback(callback);
    }

    public void unregisterSetupReadyCallback(ISetupReadyCallback callback) throws RemoteException {
    }

    // The stand-in service learns no IR, so learn callbacks are not kept.
    public void registerLearnIRStatusCallback(ILearnIRStatusCallback callback) throws RemoteException {
    }

    public void unregisterLearnIRStatusCallback(ILearnIRStatusCallback callback) throws RemoteException {
    }
}
