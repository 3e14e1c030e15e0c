/*
 * Turns a result code into display text; the named cases are exactly the codes ResultCodeMapper
 * can return.
 */
package quickset.irblaster;

/**
 * IRBlaster's result codes and their texts.
 */
public class ResultCodes {

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "Success";
            case 1:
                return "The QuickSet service is not ready or the request failed";
            case 2:
                return "This phone has no IR emitter";
            case 3:
                return "The IR frequency or pattern was refused";
            case 18:
                return "IR is not allowed by the device's IR policy";
            default:
                // Any other code still gives text, such as "Unknown result code: 7" for 7.
                return "Unknown result code: " + code;
        }
    }
}
