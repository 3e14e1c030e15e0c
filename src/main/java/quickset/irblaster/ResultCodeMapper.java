package quickset.irblaster;

/**
 * Maps the QuickSet service's status codes to IRBlaster's result codes (see ResultCodes).
 */
public class ResultCodeMapper {

    public static int map(int status) {
        // Only the codes that ResultCodes has texts for pass through unchanged.
        switch (status) {
            case 0:  // success
            case 2:  // no IR emitter
            case 3:  // frequency or pattern refused
            case 18: // IR refused by policy; IRBlaster then shows the policy text
                return status;
            default: // any other status is a failure
                // Unknown statuses collapse to 1 and lose their original value.
                return 1;
        }
    }
}
