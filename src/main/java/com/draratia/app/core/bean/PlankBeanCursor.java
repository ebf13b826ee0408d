/*
 * Writes PlankBean objects into the ObjectBox store. It caches the plankTime and data property ids
 * from PlankBean_ and reads ids through the shared id getter. Factory gives the store a new cursor
 * for each transaction.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PlankBeanCursor extends Cursor<PlankBean> {
    private static final PlankBean_.PlankBeanIdGetter ID_GETTER = PlankBean_.__ID_GETTER;

    private static final int __ID_plankTime = PlankBean_.plankTime.id;
    private static final int __ID_data = PlankBean_.data.id;

    public PlankBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlankBean_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(PlankBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PlankBean entity) {
        // data travels with property id 2 and plankTime with id 1, and the zero pairs are unused
        // slots. The id the store returns is written back with setId.
        long __assignedId = collect004000(cursor, entity.getId(), 3, __ID_data, entity.getData(), __ID_plankTime,
                entity.getPlankTime(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PlankBean> {
        @Override
        public Cursor<PlankBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlankBeanCursor(tx, cursor, boxStore);
        }
    }
}
