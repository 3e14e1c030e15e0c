package htc.irdata;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

/**
 * {@link IrData} class stores frequency and IR Pattern used in Htc Ir-Blaster
 * API
 */

public class IrData implements Serializable {

	/**
	 * debug tag for logging
	 */
	private static final String Tag = "HtcIrData";
	/**
	 * count of entries in header
	 */
	private static int headerLength = 8;
	/**
	 * array of all Htc IR pattern values
	 */
	private int[] timings;
	/**
	 * send frequency of Htc IR signal
	 */
	private int frequency;
	/**
	 * Pattern reserved value
	 */
	private int reserved = 0;
	/**
	 * Repeat count of IR signals
	 */
	private int repeatCount;
	/**
	 * Set period of the IR signal
	 */
	private int framePeriod = 150;

	/**
	 * Constructor of Htc {@link IrData} object
	 * 
	 * @param rc
	 *            istance repeat count value
	 * @param freq
	 *            frequency in Hz
	 * @param array
	 *            the actual Ir programmable code
	 */
	public IrData(int rc, int freq, int[] array) {

		// Both bounds are inclusive, so 1 and 255 are accepted and 0 is rejected before any other
		// argument is checked.
		if (rc > 255 || rc < 1) {
			Log.e(Tag, "argument rc is invalid");
			throw new IllegalArgumentException(
					"rc must be in range of 1 - 255");
		} else
			repeatCount = rc;

		// The carrier frequency must lie in 24000 to 60000 Hz inclusive; 38000 passes, 23999
		// throws.
		if (freq > 60000 || freq < 24000) {
			Log.e(Tag, "argument freq is invalid");
			throw new IllegalArgumentException(
					"freq must be in range of 24000 - 60000");
		} else
			frequency = freq;
		if (array == null) {
			Log.e(Tag, "argument array is null");
			throw new IllegalArgumentException("array must be not null");
		} else {
			// A copy is stored so later changes to the caller's array cannot alter this pattern or
			// its computed frame period.
			timings = Arrays.copyOf(array, array.length);
		}

		// Validation runs on the stored copy, so the object is never left holding an odd or
		// oversized pattern.
		if (isValid() == false) {
			Log.e(Tag, "argument array is too big or size is not even");
			throw new IllegalArgumentException(
					"array length is too big or not even");
		}
		// Must run after frequency, repeat count and timings are all set, since the period is
		// derived from all three.
		computeFramePeriod();
		Log.v(Tag, "Constructor");

	}

	private void computeFramePeriod() {
		double period = 0;
		double sum = 0;
		int i = 0;
		for (i = 0; i < timings.length; i++) {
			sum = sum + timings[i];
		}
		// Worked example: timings summing to 3800 at 38000 Hz with repeat count 2 give (3800 /
		// 38000) * 2 * 1000 = 200.
		period = (sum / frequency) * repeatCount * 1000;
		Log.w(Tag, "frame period = " + period);
		// The cast truncates toward zero, so 199.9 becomes 199.
		framePeriod = (int) period;
	}

	private boolean isValid() {
		// Quick reject: even with one slot per value the pattern plus the 8 header entries cannot
		// exceed 1024.
		if ((timings.length + headerLength) > 1024) {
			return false;
		}
		// Timings must come in pairs, so an odd length is refused; an empty array passes this
		// check.
		if ((timings.length % 2 != 0)) {
			return false;
		}
		int length = 0;
		// Values below 128 count as one slot and larger values as two, so 600 values of 200 need
		// 1200 slots plus 8 and fail.
		for (int value : timings) {
			if (value < 128) {
				++length;
			} else
				length += 2;
		}

		if ((length + headerLength) <= 1024) {
			return true;
		} else
			return false;

	}

	/**
	 * Method to retrieve Array of codes that are essentially Ir programmable
	 * code states in Htc Ir blaster
	 * 
	 * @return array of timing value in integer form
	 */
	public int[] getTimings() {
		// Returns a copy so callers cannot modify the stored timings.
		return Arrays.copyOf(timings, timings.length);
	}

	/**
	 * 
	 * Method that retrieves frequency value of the calling {@link IrData}
	 * object
	 * 
	 * @return frequency in Hz
	 */
	public int getFrequency() {
		return frequency;
	}

	/**
	 * Method that retrieves repeat count value from calling {@link IrData}
	 * object instance
	 * 
	 * @return repeat count of Htc IR signal
	 */
	public int getRepeatCount() {
		return repeatCount;
	}

}
