/*
 * Writes DailyStepCountEntity objects into ObjectBox. The ids of its two properties are cached
 * from DailyStepCountEntity_. put() sends dayTime and stepCount in one collect call. The assigned
 * key is then stored on the entity's public id. CursorFactory builds instances for the store.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DailyStepCountEntityCursor extends Cursor<DailyStepCountEntity> {
    private final static DailyStepCountEntity_.IdGetter ID_GETTER = DailyStepCountEntity_.__ID_GETTER;

    private final static int __ID_dayTime = DailyStepCountEntity_.dayTime.id;
    private final static int __ID_stepCount = DailyStepCountEntity_.stepCount.id;

    public DailyStepCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyStepCountEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(DailyStepCountEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also stores the new ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(DailyStepCountEntity entity) {
        // stepCount is an int but rides in a long slot, widened without loss; the trailing zero
        // pairs leave two slots empty.
        long __assignedId = collect004000(cursor, entity.id, 3,
                __ID_dayTime, entity.getDayTime(), __ID_stepCount, entity.getStepCount(), 0, 0L, 0, 0L);
        // Copying the key back lets the same object be updated by a later put.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<DailyStepCountEntity> {
        @Override
        public Cursor<DailyStepCountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyStepCountEntityCursor(tx, cursor, boxStore);
        }
    }
}
