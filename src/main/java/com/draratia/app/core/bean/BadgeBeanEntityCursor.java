/*
 * Writes BadgeBeanEntity objects into the ObjectBox store. The cursor looks up each property's id
 * from BadgeBeanEntity_ once, in static fields. put() then hands the entity's id and field values
 * to the base Cursor in one collect call. After that call it copies the returned id back onto the
 * entity. The nested CursorFactory is how BadgeBeanEntity_ gives the store new cursors.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class BadgeBeanEntityCursor extends Cursor<BadgeBeanEntity> {
    /**
     * Shares the one IdGetter from BadgeBeanEntity_, which reads BadgeBeanEntity.getId().
     */
    private final static BadgeBeanEntity_.IdGetter ID_GETTER = BadgeBeanEntity_.__ID_GETTER;

    /**
     * These hold the property ids, the third Property argument in BadgeBeanEntity_, not their
     * positions in the property array.
     */
    private final static int __ID_badgeId = BadgeBeanEntity_.badgeId.id;
    private final static int __ID_shareTitle = BadgeBeanEntity_.shareTitle.id;
    private final static int __ID_count = BadgeBeanEntity_.count.id;
    private final static int __ID_badgeTitle = BadgeBeanEntity_.badgeTitle.id;
    private final static int __ID_shareContent = BadgeBeanEntity_.shareContent.id;
    private final static int __ID_category = BadgeBeanEntity_.category.id;
    private final static int __ID_creatTime = BadgeBeanEntity_.creatTime.id;

    public BadgeBeanEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BadgeBeanEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected final long getId(BadgeBeanEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also stores the new ID on it.
     *
     * @return The ID of the object within its database table.
     */
    @Override
    public final long put(BadgeBeanEntity entity) {
        String shareTitle = entity.getShareTitle();
        // A null string is sent with property id 0 in place of its real id, so that slot names no
        // property.
        int __id2 = shareTitle != null ? __ID_shareTitle : 0;
        String badgeTitle = entity.getBadgeTitle();
        int __id3 = badgeTitle != null ? __ID_badgeTitle : 0;
        String shareContent = entity.getShareContent();
        int __id4 = shareContent != null ? __ID_shareContent : 0;

        // Slots are filled in the order this collect call lays out: three strings, an unused
        // string pair, creatTime as a long, then badgeId, count and category as ints; trailing
        // zero pairs fill slots this entity does not use.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, shareTitle,
                __id3, badgeTitle,
                __id4, shareContent,
                0, null,
                __ID_creatTime, entity.getCreatTime(),
                __ID_badgeId, entity.getBadgeId(),
                __ID_count, entity.getCount(),
                __ID_category, entity.getCategory(),
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // An entity put with id 0 receives the key the store assigned, so a second put of the same
        // object updates that row.
        entity.setId(id);
        return id;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<BadgeBeanEntity> {
        @Override
        public Cursor<BadgeBeanEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BadgeBeanEntityCursor(tx, cursor, boxStore);
        }
    }
}
