/*
 * Component contract for logging one glass at a time and for reading first and last drink times
 * and hour, week, month and year cup series, observable through DrinkListener.
 */
package com.draratia.app.core.stats;

import android.util.SparseIntArray;

import cm.lib.core.in.BaseComponent;
import cm.lib.core.in.Observable;

public interface DrinkStats extends BaseComponent, Observable<DrinkListener> {

    /**
     * 增加一杯水
     */
    void addDrinkCup();

    long getFirstDrinkTime();

    /**
     * 最后一次增杯水的时间
     */
    long getLastDrinkTime();

    SparseIntArray getHourlyDrinkCups(long day);

    SparseIntArray getWeeklyDrinkCups(long week);

    SparseIntArray getMonthlyDrinkCups(long month);

    SparseIntArray getYearlyDrinkCups(long year);
}
