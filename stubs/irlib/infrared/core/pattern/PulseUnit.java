// Stand-in for the IR transmit library's pulse unit: pattern values counted in carrier cycles.
package irlib.infrared.core.pattern;

public enum PulseUnit {
    Cycles
}
