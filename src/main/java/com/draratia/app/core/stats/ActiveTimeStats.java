/*
 * Component contract for querying recorded active time: the current hour, today, a given day, and
 * hour, week, month and year series, with plain Object observers.
 */
package com.draratia.app.core.stats;

import android.util.SparseLongArray;

import cm.lib.core.in.BaseComponent;
import cm.lib.core.in.Observable;

/**
 * 用户日常运动的时间
 */
public interface ActiveTimeStats extends BaseComponent, Observable<Object> {

    // 当前小时记录的运动时长
    long getCurrentHourActiveTime();

    // 今天累计的运动时长
    long getRollingActiveTime();

    long getActiveTimeOfDay(long day);

    SparseLongArray getHourlyActiveTime(long day);

    SparseLongArray getWeeklyActiveTime(long day);

    SparseLongArray getMonthlyActiveTime(long day);

    SparseLongArray getYearlyActiveTime(long day);

}
