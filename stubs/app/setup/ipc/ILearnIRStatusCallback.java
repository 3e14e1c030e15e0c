// Stand-in for the LG QuickSet service's learn-IR callback (AIDL interface and its Stub); the stand-in service learns nothing.
package app.setup.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILearnIRStatusCallback extends IInterface {
    void onLearnIRStatus(int result);

    void learnIRCompleted(int result);

    abstract class Stub extends Binder implements ILearnIRStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
