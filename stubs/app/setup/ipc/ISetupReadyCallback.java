// Stand-in for the LG QuickSet service's setup-ready callback (AIDL interface and its Stub).
package app.setup.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ISetupReadyCallback extends IInterface {
    void onSetupReady(int statusCode);

    abstract class Stub extends Binder implements ISetupReadyCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
