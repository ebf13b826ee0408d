package com.draratia.app.core.sleep;

import cm.lib.core.in.g;

/**
 * 数据库抽象接口
 */
public interface SleepRecordRepository extends g {
    /**
     * 保存记录
     */
    void saveRecord(final long sleepTime, final long wakeUpTime, final long dateMillis);

    /**
     * 通过日期获取记录
     */
    SleepRecordBean getRecordByDate(long dateMillis);


}
