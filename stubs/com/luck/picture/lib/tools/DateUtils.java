// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served here): media duration labels.
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** "mm:ss", or "h:mm:ss" from an hour on, for a duration in milliseconds. */
    public static String formatDurationTime(long millis) {
        return timeParse(Math.max(0, millis) / 1000);
    }

    /** "mm:ss", or "h:mm:ss" from an hour on, for a duration in seconds. */
    public static String timeParse(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
