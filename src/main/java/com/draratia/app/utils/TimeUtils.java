/*
 * Each result comes from a Calendar or SimpleDateFormat made for that call, so nothing is shared
 * between calls or threads. Day, hour and week starts come from zeroing the smaller fields; the
 * week start then also steps back to Sunday. Durations are plain division of milliseconds. Dates
 * built from year, month and day start from a cleared Calendar, so no field of the current moment
 * leaks in. Calendar is lenient, so out-of-range fields roll into the next unit instead of
 * failing.
 */
package com.draratia.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import cm.lib.AppComponentsLib;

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

    public static Calendar getCalendar(long millis) {
        // A new Calendar on each call, so callers may change the one they get.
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
        // HOUR_OF_DAY, not HOUR, is used so that an afternoon time also goes to 00:00 rather than
        // to noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStart() {
        return getDayStart(getNow());
    }

    public static long getToday() {
        return getTodayStart();
    }

    /** This moment one day back. */
    public static long getYesterdayTime() {
        Calendar calendar = getCalendar(getNow());
        // add rolls across the year, so 1 January 10:00 gives 31 December 10:00; the clock time
        // stays the same across a daylight-saving change.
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
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7, so this steps back 0 to 6 days; a
        // Wednesday (4) goes back 3. Starting from the day's midnight keeps the result at 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }

    /** Days in the zero-based month of year. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the fields of the current time, so the month starts exactly on the 1st at
        // midnight.
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum accounts for leap years, so February (month 1) gives 29 in a leap year
        // and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getNumberOfDays(int year, int month) {
        return getDaysInMonth(year, month);
    }

    /** Whole minutes of a duration in milliseconds. */
    public static long getMinutes(long millis) {
        // This is the total number of minutes, not capped at 60: 3,725,000 ms gives 62.
        return millis / 60000L;
    }

    /** The seconds left over after the whole minutes of a duration in milliseconds. */
    public static long getSeconds(long millis) {
        // 3,725,000 ms is 3725 s, which leaves 5.
        return millis / 1000L % 60;
    }

    /** A duration in milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600;
        // The hour field appears only from 3600 s on. Below that, minutes fill the first field:
        // 125,000 ms gives "02:05", and 3,725,000 ms gives "1:02:05". Leftover milliseconds are
        // dropped.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A moment as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(long millis) {
        // HH uses the 24-hour clock. A new formatter is made on each call because SimpleDateFormat
        // is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The time of day as HHmm, e.g. "0905"; "0000" at midnight. */
    public static String getTimeOfDay(long millis) {
        return new SimpleDateFormat("HHmm", Locale.US).format(new Date(millis));
    }

    /** The one-based month of the year holding millis. */
    public static int getMonth(long millis) {
        // Calendar.MONTH is zero-based, hence the + 1; a time in March gives 3.
        return getCalendar(millis).get(Calendar.MONTH) + 1;
    }

    /** The day of the month holding millis. */
    public static int getDayOfMonth(long millis) {
        return getCalendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    /** The day of the week holding millis, Sunday 1 to Saturday 7. */
    public static int getDayOfWeek(long millis) {
        return getCalendar(millis).get(Calendar.DAY_OF_WEEK);
    }

    /** The hour of the day holding millis, 0 to 23. */
    public static int getHour(long millis) {
        return getCalendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    /** Days in year: 365, or 366 in a leap year. */
    public static int getDayCount(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // After clear, setting only YEAR leaves 1 January of that year, whose calendar knows how
        // long its year is.
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    /** Today at hour:minute. */
    public static long getTodayTimeMillis(int hour, int minute) {
        // Seconds and milliseconds are already 0 from getTodayStart. Through leniency, hour 24
        // gives the midnight that ends today.
        Calendar calendar = getCalendar(getTodayStart());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    /** The hour of the day now, 0 to 23. */
    public static int getCurrentHour() {
        return getHour(getNow());
    }

    /** Midnight at the start of the given day; month is zero-based. */
    public static long getDateMillis(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Out-of-range values roll over: month 12 gives January of the next year, and day 0 gives
        // the last day of the month before.
        calendar.set(year, month, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    /** Month and day as M-d, month one-based, e.g. "3-7". */
    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("M-d", Locale.US).format(new Date(millis));
    }

    /** Whole days since the app was first installed on this device. */
    public static int getDaysSinceInstall() {
        Context context = AppComponentsLib.getContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division truncates, so 36 hours gives 1. These are 24-hour spans counted
            // from the moment of install, not calendar days.
            return (int) ((getNow() - installed) / DateUtils.DAY_IN_MILLIS);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
