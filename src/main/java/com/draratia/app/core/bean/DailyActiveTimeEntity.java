/*
 * Holds one day's active time for the ObjectBox store, with the key as a public field that the
 * cursor reads and sets directly.
 */
package com.draratia.app.core.bean;

public class DailyActiveTimeEntity {
    /**
     * Public, unlike the other fields, because DailyActiveTimeEntityCursor and the IdGetter access
     * it without a getter.
     */
    public long id;

    private long activeTime;
    private long dayTime;

    public long getActiveTime() {
        return activeTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
