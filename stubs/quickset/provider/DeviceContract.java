// Stand-in for the LG QuickSet service's device provider contract: the content URI of its device table
// (columns device_id, device_name, room_key, device_type_name).
package quickset.provider;

import android.net.Uri;

public class DeviceContract {
    public static final Uri CONTENT_URI = Uri.parse("content://quickset.provider/devices");
}
