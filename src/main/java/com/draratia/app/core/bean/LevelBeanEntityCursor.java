/*
 * Writes LevelBeanEntity objects into the ObjectBox store. The level and creatTime property ids
 * come from LevelBeanEntity_, and the id getter reads through getId. Factory creates one cursor
 * per transaction when the store asks for one.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LevelBeanEntityCursor extends Cursor<LevelBeanEntity> {
    private static final LevelBeanEntity_.LevelBeanEntityIdGetter ID_GETTER = LevelBeanEntity_.__ID_GETTER;

    private static final int __ID_level = LevelBeanEntity_.level.id;
    private static final int __ID_creatTime = LevelBeanEntity_.creatTime.id;

    public LevelBeanEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LevelBeanEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(LevelBeanEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(LevelBeanEntity entity) {
        // creatTime, property id 3, is passed before level, id 2, with each value paired with its
        // own id. The trailing zeros fill unused slots, and setId then stores the id the store
        // assigned.
        long __assignedId = collect004000(cursor, entity.getId(), 3, __ID_creatTime, entity.getCreatTime(), __ID_level,
                entity.getLevel(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<LevelBeanEntity> {
        @Override
        public Cursor<LevelBeanEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LevelBeanEntityCursor(tx, cursor, boxStore);
        }
    }
}
