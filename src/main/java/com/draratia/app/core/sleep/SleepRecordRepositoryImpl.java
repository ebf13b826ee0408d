/*
 * Keeps sleep records in ObjectBox keyed by day start. saveRecord normalises the date with
 * TimeUtils.getDayStart, reuses the record already saved for that day or makes a new one, sets
 * both times and puts it. getRecordByDate searches on the same day start. Both methods need the
 * store from DatabaseHolder to exist and be open; otherwise saveRecord does nothing and
 * getRecordByDate returns null.
 */
package com.draratia.app.core.sleep;

import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * 数据库读写实现类
 */

public class SleepRecordRepositoryImpl implements SleepRecordRepository {

    private BoxStore boxStore = DatabaseHolder.getStore();
    private Box<SleepRecordBean> recordBox;


    public SleepRecordRepositoryImpl() {
        // Without a store, recordBox stays null; both methods check boxStore first, so they never
        // reach it.
        if (boxStore != null) {
            recordBox = boxStore.boxFor(SleepRecordBean.class);
        }
    }

    @Override
    public void saveRecord(final long sleepTime, final long wakeUpTime, final long dateMillis) {

        // Does nothing when there is no store or isClosed() reports true.
        if (boxStore != null && !boxStore.isClosed()) {
            // Reusing the found bean keeps its _id, so put overwrites that day's record instead of
            // adding a second one.
            SleepRecordBean bean = getRecordByDate(dateMillis);
            if (bean == null)
                bean = new SleepRecordBean();
            bean.setDateZeroTime(TimeUtils.getDayStart(dateMillis));
            bean.setSleepTime(sleepTime);
            bean.setWakeUpTime(wakeUpTime);

            // 保存记录
            recordBox.put(bean);
        }
    }


    @Override
    public SleepRecordBean getRecordByDate(long dateMillis) {

        if (boxStore == null || boxStore.isClosed()) return null;

        long dateZeroTime = TimeUtils.getDayStart(dateMillis);

        // Two times on the same day map to the same dateZeroTime and find the same record.
        // findFirst returns null when no record has that day start.
        return recordBox.query().equal(SleepRecordBean_.dateZeroTime, dateZeroTime).build().findFirst();

    }



}
