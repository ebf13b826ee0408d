/*
 * Component contract for step counts: first and last step times, the current hour, today, a given
 * day, the all-time total, hour, week, month and year series, and a request to push the total to
 * StepListener observers.
 */
package com.draratia.app.core.stats;

import android.util.SparseIntArray;

import cm.lib.core.in.BaseComponent;
import cm.lib.core.in.Observable;

public interface StepStats extends BaseComponent, Observable<StepListener> {
    //获取最后一个步数的时间
    long getLastStepTime();

    //获取第一个步数的时间
    long getFirstStepTime();

    //通知用户步数的变化
    void notifyStepsChanged();

    //获取是哪天的步骤数
    int getStepsInDay(long day);

    /**
     * Steps recorded for the hour that contains the current time.
     */
    int getCurrentHourStepCount();

    /**
     * Sum of every stored step record.
     */
    int getTotalStepCount();

    //获取今天的步数
    int getRollingDayStepCount();

    //获取某天每个小时的步数
    SparseIntArray getHourlySteps(long day);

    SparseIntArray getWeeklySteps(long week);

    SparseIntArray getMonthlySteps(long month);

    SparseIntArray getYearlySteps(long year);
}
