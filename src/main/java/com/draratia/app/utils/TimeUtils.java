package com.draratia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers in the device's default time zone. Weeks run Sunday to Saturday, months are the
 * zero-based Calendar months.
 */
public class TimeUtils {

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return getNow();
    }

    public static Calendar getCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar toCalendar(long millis) {
        return getCalendar(millis);
    }

    /** Midnight at the start of the day holding millis. */
    public static long getDayStart(long millis) {
        Calendar calendar = getCalendar(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStartTime(long millis) {
        return getDayStart(millis);
    }

    public static long getTodayStart() {
        return getDayStart(getNow());
    }

    public static long getTodayStartTime() {
        return getTodayStart();
    }

    public static long getToday() {
        return getTodayStart();
    }

    /** This moment one day back. */
    public static long getYesterdayTime() {
        Calendar calendar = getCalendar(getNow());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTimeInMillis();
    }

    /** The start of the hour holding millis. */
    public static long getHourStartTime(long millis) {
        Calendar calendar = getCalendar(millis);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Midnight on the Sunday that starts the week holding millis. */
    public static long getWeekStart(long millis) {
        Calendar calendar = getCalendar(getDayStart(millis));
        calendar.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }

    /** Days in the zero-based month of year. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getNumberOfDays(int year, int month) {
        return getDaysInMonth(year, month);
    }

    /** Whole minutes of a duration in milliseconds. */
    public static long getMinutes(long millis) {
        return millis / 60000L;
    }

    /** The seconds left over after the whole minutes of a duration in milliseconds. */
    public static long getSeconds(long millis) {
        return millis / 1000L % 60;
    }

    /** A duration in milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A moment as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The time of day as HHmm, e.g. "0905"; "0000" at midnight. */
    public static String getTimeOfDay(long millis) {
        return new SimpleDateFormat("HHmm", Locale.US).format(new Date(millis));
    }
}
