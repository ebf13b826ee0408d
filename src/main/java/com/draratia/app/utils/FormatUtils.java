/*
 * Formats numbers for display with Locale.US, so the decimal point is a dot whatever the device's
 * language.
 */
package com.draratia.app.utils;

import java.util.Locale;

public class FormatUtils {

    /** value with the given number of decimals, e.g. 1.234f, 2 gives "1.23". */
    public static String formatDecimal(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /** A duration in seconds as hours and minutes, e.g. 3900 gives "1:05". */
    public static String formatDuration(long seconds) {
        // Seconds are dropped and minutes wrap at 60, while hours are not capped; for example 3959
        // gives "1:05".
        return String.format(Locale.US, "%d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
