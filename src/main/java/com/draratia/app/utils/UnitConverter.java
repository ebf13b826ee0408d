/*
 * Converts between metric and imperial units through two fixed factors, rounding at the end of
 * each step, and counts the local calendar days between two moments.
 */
package com.draratia.app.utils;

import android.util.Pair;

import java.util.Calendar;

/**
 * Height, weight and day conversions for the body-info and level screens. Heights are whole
 * centimeters, weights kilograms with one decimal.
 */
public class UnitConverter {
    private static final float CM_PER_INCH = 2.54f;
    private static final float KG_PER_LB = 0.45359237f;

    /** 5 ft 7 in gives 170 cm (rounded). */
    public static int feetInchToCm(int feet, int inch) {
        // (5 * 12 + 7) = 67 in, and 67 * 2.54 = 170.18, which rounds to 170.
        return Math.round((feet * 12 + inch) * CM_PER_INCH);
    }

    /** Feet and inches (0..11) of a height in cm, e.g. 170 gives (5, 7). */
    public static Pair<Integer, Integer> cmToFeetInch(int centimeters) {
        // The height is rounded to whole inches first, then split, so the inch part is 0 to 11 for
        // non-negative heights: 170 / 2.54 = 66.93, which rounds to 67 and gives (5, 7).
        int inches = Math.round(centimeters / CM_PER_INCH);
        return new Pair<>(inches / 12, inches % 12);
    }

    /** A height in cm written as feet and inches, e.g. 170 gives 5'7". */
    public static String formatFeetInch(int centimeters) {
        Pair<Integer, Integer> feetInch = cmToFeetInch(centimeters);
        return feetInch.first + "'" + feetInch.second + "\"";
    }

    /** Pounds to kilograms with one decimal, e.g. 132 gives 59.9. */
    public static float lbToKg(float pounds) {
        // The value is scaled by 10 before rounding to keep one decimal: 132 lb is 59.874 kg,
        // which becomes 598.74, then 599, then 59.9.
        return Math.round(pounds * KG_PER_LB * 10) / 10f;
    }

    /** Kilograms to whole pounds, e.g. 60 gives 132. */
    public static int kgToLb(float kilograms) {
        // 60 / 0.45359237 = 132.28, which rounds to 132.
        return Math.round(kilograms / KG_PER_LB);
    }

    /** Calendar days from the day of startMillis to the day of endMillis (local time). */
    public static int daysBetween(long startMillis, long endMillis) {
        // Rounding, rather than truncating, lets days of 23 or 25 hours across a daylight-saving
        // change still count as 1. An end before the start gives a negative count.
        return (int) Math.round((startOfDay(endMillis) - startOfDay(startMillis)) / 86_400_000d);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
