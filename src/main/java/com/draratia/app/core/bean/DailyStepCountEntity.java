/*
 * Holds one day's step count for the ObjectBox store, with a public key field set by
 * DailyStepCountEntityCursor after each put.
 */
package com.draratia.app.core.bean;

public class DailyStepCountEntity {
    /**
     * Public so the cursor and IdGetter can read and assign the key without accessors.
     */
    public long id;
    private long dayTime;
    private int stepCount;

    public long getDayTime() {
        return dayTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}
