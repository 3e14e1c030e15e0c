// Stand-in for the LG QuickSet service's IR command: a carrier frequency in Hz and on/off durations in microseconds.
package app.setup.ipc;

public class IRCommand {
    public int frequency;
    public int[] pattern;

    public IRCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
