/*
 * ObjectBox cursor that writes SleepRecordBean objects. put hands the three long fields, each
 * paired with its property id, to the collect call and copies the returned id back onto the
 * entity. The nested factory is what SleepRecordBean_ exposes, so the store can create this cursor
 * inside a transaction.
 */
package com.draratia.app.core.sleep;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * 数据库游标
 */
public final class SleepRecordBeanCursor extends Cursor<SleepRecordBean> {

    /**
     * Property ids and the id getter are read once from SleepRecordBean_, so every put reuses
     * them.
     */
    private final static SleepRecordBean_.SleepRecordBeanIdGetter  idGetter             = SleepRecordBean_.__ID_GETTER;
    private final static int                                       dateZeroTimeId       = SleepRecordBean_.dateZeroTime.id;
    private final static int                                       sleepTimeId          = SleepRecordBean_.sleepTime.id;
    private final static int                                       wakeUpTimeId         = SleepRecordBean_.wakeUpTime.id;
    public SleepRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SleepRecordBean_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(SleepRecordBean entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(SleepRecordBean entity) {
        // An _id of 0 makes ObjectBox assign a new id, while a non-zero _id overwrites that
        // record. The final pair with property id 0 fills a slot this entity does not use.
        long id = collect004000(cursor, entity._id, 3,
                dateZeroTimeId, entity.getDateZeroTime(),
                sleepTimeId, entity.getSleepTime(),
                wakeUpTimeId, entity.getWakeUpTime(),
                0, 0);

        // Writing the id back means a later put of the same object updates its record instead of
        // inserting another one.
        entity._id = id;
        return id;
    }

    static final class SleepRecordBeanCursorFactory implements CursorFactory<SleepRecordBean> {
        @Override
        public Cursor<SleepRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SleepRecordBeanCursor(tx, cursor, boxStore);
        }
    }
}
