/*
 * Formats durations for display.
 */
package com.seltevo.yixinli.app.utils;

import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as "mm:ss", e.g. 83000 is "01:23". */
    public static String format(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3600000 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
