package co.uk.alrara.tools;

/** Clock in whole seconds, and the mm:ss text of the "Auto deal in" countdown. */
public class TimeFormatHelper {

	public static long timenow() {
		return System.currentTimeMillis() / 1000;
	}

	// A countdown past zero shows "00:00".
	public static String formatTime(int seconds) {
		if (seconds < 0) seconds = 0;
		int mins = seconds / 60;
		int secs = seconds % 60;
		return (mins < 10 ? "0" : "") + mins + ":" + (secs < 10 ? "0" : "") + secs;
	}
}
