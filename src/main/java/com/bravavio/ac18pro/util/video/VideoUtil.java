package com.bravavio.ac18pro.util.video;

import java.util.Locale;

/**
 * Video helpers of the local storage list.
 */
public class VideoUtil {

    private VideoUtil() {
    }

    /**
     * A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on; e.g. 75000 gives
     * "01:15". Negative values count as 0.
     */
    public static String long2Time(long durationMillis) {
        // The sub-second remainder is dropped, e.g. 1999 gives "00:01".
        long totalSeconds = Math.max(0, durationMillis) / 1000L;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Hours are not padded, e.g. 3725000 gives "1:02:05". Locale.US keeps ASCII digits.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
