/*
 * Holds one sleep record for a day. dateZeroTime is the day start that SleepRecordRepositoryImpl
 * matches on, and sleepTime and wakeUpTime are stored as given. _id is public so the ObjectBox
 * cursor and id getter can read and write it directly.
 */
package com.draratia.app.core.sleep;

public class SleepRecordBean {

    public long _id;

    private long dateZeroTime;
    private long sleepTime;
    private long wakeUpTime;

    public long getDateZeroTime() {
        return dateZeroTime;
    }

    public void setDateZeroTime(long dateZeroTime) {
        this.dateZeroTime = dateZeroTime;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(long wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }
}
