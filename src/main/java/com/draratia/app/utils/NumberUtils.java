package com.draratia.app.utils;

public class NumberUtils {

    /** Parses a decimal integer; throws NumberFormatException when text is not one. */
    public static int parseInt(String text) {
        return Integer.parseInt(text == null ? null : text.trim());
    }

    /** As parseInt, but 0 when text is not a number. */
    public static int toInt(String text) {
        try {
            return parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Parses a decimal number, or 0 when text is not one. */
    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }
}
