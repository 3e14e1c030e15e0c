package quickset.irblaster;

import app.setup.ipc.Device;
import app.setup.ipc.IRCommand;

import java.util.Arrays;

/**
 * Converts IRBlaster's commands and devices to and from the objects the QuickSet service takes and returns,
 * so neither side keeps a reference to the other's objects.
 */
public class IrConverter {

    public static IRCommand convertCommand(IRCommand command) {
        // The pattern array is copied so a later change on one side cannot alter the other. A null
        // command or pattern throws NullPointerException.
        return new IRCommand(command.frequency, Arrays.copyOf(command.pattern, command.pattern.length));
    }

    /** Null entries stay null; IRBlaster skips them. */
    public static Device[] convertDevices(Device[] devices) {
        // Keeping the same length keeps each device at its index.
        Device[] converted = new Device[devices.length];
        for (int i = 0; i < devices.length; i++) {
            if (devices[i] != null) {
                // Only deviceId is carried over.
                converted[i] = new Device(devices[i].deviceId);
            }
        }
        return converted;
    }
}
