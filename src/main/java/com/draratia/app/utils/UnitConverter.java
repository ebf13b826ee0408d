package com.draratia.app.utils;

import android.util.Pair;

import java.util.Calendar;

/**
 * Body and time units: 1 in = 2.54 cm, 1 lb = 0.4536 kg.
 */
public class UnitConverter {
    private static final float CM_PER_INCH = 2.54f;
    private static final float KG_PER_POUND = 0.4536f;

    /** Calendar days from the day of start to the day of end, e.g. 23:00 to 01:00 next day gives 1. */
    public static int daysBetween(long startMillis, long endMillis) {
        return (int) ((dayStart(endMillis) - dayStart(startMillis) + 43200000L) / 86400000L);
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 5 ft 7 in gives 170 cm. */
    public static int feetInchToCm(int feet, int inches) {
        return Math.round((feet * 12 + inches) * CM_PER_INCH);
    }

    /** Feet first, then inches; 170 cm gives 5 and 7. */
    public static Pair<Integer, Integer> cmToFeetInch(int centimeters) {
        int inches = Math.round(centimeters / CM_PER_INCH);
        return new Pair<>(inches / 12, inches % 12);
    }

    /** 170 cm gives 5'7". */
    public static String formatFeetInch(int centimeters) {
        Pair<Integer, Integer> feetInch = cmToFeetInch(centimeters);
        return feetInch.first + "'" + feetInch.second + "\"";
    }

    public static float lbToKg(float pounds) {
        return pounds * KG_PER_POUND;
    }

    /** Whole pounds, e.g. 60 kg gives 132 lb. */
    public static int kgToLb(float kilograms) {
        return Math.round(kilograms / KG_PER_POUND);
    }
}
