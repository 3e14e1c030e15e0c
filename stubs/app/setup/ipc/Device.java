// Stand-in for the LG QuickSet service's device record: an id, and the name the client gives it.
package app.setup.ipc;

import android.content.Context;

public class Device {
    public int deviceId;
    public String name;

    public Device(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(Context context, String name) {
        this.name = name;
    }
}
