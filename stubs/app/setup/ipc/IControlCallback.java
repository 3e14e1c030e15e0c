// Stand-in for the LG QuickSet service's control status callback (AIDL interface): nothing is reported through it.
package app.setup.ipc;

import android.os.IInterface;

public interface IControlCallback extends IInterface {
}
