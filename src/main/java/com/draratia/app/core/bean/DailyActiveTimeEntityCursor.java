/*
 * Writes DailyActiveTimeEntity objects into ObjectBox. Property ids for activeTime and dayTime are
 * taken once from DailyActiveTimeEntity_. put() passes both as long slots in one collect call. The
 * returned key is stored on the entity's public id field. CursorFactory gives the store new
 * instances.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class DailyActiveTimeEntityCursor extends Cursor<DailyActiveTimeEntity> {
    private final static DailyActiveTimeEntity_.IdGetter ID_GETTER = DailyActiveTimeEntity_.__ID_GETTER;

    private final static int __ID_activeTime = DailyActiveTimeEntity_.activeTime.id;
    private final static int __ID_dayTime = DailyActiveTimeEntity_.dayTime.id;

    public DailyActiveTimeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyActiveTimeEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(DailyActiveTimeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also stores the new ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(DailyActiveTimeEntity entity) {
        // Both values go in long slots; the two trailing 0, 0L pairs fill slots this entity does
        // not use.
        long __assignedId = collect004000(cursor, entity.id, 3,
                __ID_activeTime, entity.getActiveTime(), __ID_dayTime, entity.getDayTime(), 0, 0L, 0, 0L);
        // Writing the key back means a later put of the same object updates rather than inserts.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<DailyActiveTimeEntity> {
        @Override
        public Cursor<DailyActiveTimeEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyActiveTimeEntityCursor(tx, cursor, boxStore);
        }
    }
}
