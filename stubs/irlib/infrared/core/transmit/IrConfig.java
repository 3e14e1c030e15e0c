// Stand-in for the IR transmit library's config: which emitter the phone has.
package irlib.infrared.core.transmit;

public enum IrConfig {
    None,
    ConsumerIr
}
