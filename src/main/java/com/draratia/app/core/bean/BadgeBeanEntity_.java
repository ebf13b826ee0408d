/*
 * Describes the BadgeBeanEntity table to ObjectBox: its name, entity id, the Property objects for
 * each persisted field, the id property, an IdGetter and the CursorFactory. BadgeBeanEntityCursor
 * reads its property ids and IdGetter from here. The EntityInfo getters just return these static
 * values. Static fields initialise top to bottom, so __INSTANCE exists before the Property
 * constants that take it as their owner.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class BadgeBeanEntity_ implements EntityInfo<BadgeBeanEntity> {

    public static final String __ENTITY_NAME = "BadgeBeanEntity";

    public static final String __DB_NAME = "BadgeBeanEntity";

    /**
     * Entity id 3 in the store's model, next to DailyActiveTimeEntity at 2 and
     * DailyStepCountEntity at 1.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<BadgeBeanEntity> __ENTITY_CLASS = BadgeBeanEntity.class;

    public static final io.objectbox.internal.CursorFactory<BadgeBeanEntity> __CURSOR_FACTORY = new BadgeBeanEntityCursor.CursorFactory();

    static final IdGetter __ID_GETTER = new IdGetter();



    /**
     * Must stay above the Property fields; if it were declared below them they would be built with
     * a null owner.
     */
    public final static BadgeBeanEntity_ __INSTANCE = new BadgeBeanEntity_();

    /**
     * The extra true argument and the "id" database name mark this as the id property, which
     * __ID_PROPERTY also points to.
     */
    public final static Property<BadgeBeanEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    public final static Property<BadgeBeanEntity> badgeId = new Property<>(__INSTANCE, 1, 2, int.class, "badgeId");
    public final static Property<BadgeBeanEntity> shareTitle = new Property<>(__INSTANCE, 2, 3, String.class, "shareTitle");
    /**
     * count sits at position 3 but carries property id 8; the cursor uses the 8.
     */
    public final static Property<BadgeBeanEntity> count = new Property<>(__INSTANCE, 3, 8, int.class, "count");
    public final static Property<BadgeBeanEntity> badgeTitle = new Property<>(__INSTANCE, 4, 4, String.class, "badgeTitle");
    public final static Property<BadgeBeanEntity> shareContent = new Property<>(__INSTANCE, 5, 5, String.class, "shareContent");
    public final static Property<BadgeBeanEntity> category = new Property<>(__INSTANCE, 6, 6, int.class, "category");
    public final static Property<BadgeBeanEntity> creatTime = new Property<>(__INSTANCE, 7, 7, long.class, "creatTime");




    /**
     * Entries follow the positions given as the second Property argument, 0 to 7.
     */
    public final static Property<BadgeBeanEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            badgeId,
            shareTitle,
            count,
            badgeTitle,
            shareContent,
            category,
            creatTime
    };

    public final static Property<BadgeBeanEntity> __ID_PROPERTY = id;

    @Override
    public Property<BadgeBeanEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BadgeBeanEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BadgeBeanEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BadgeBeanEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BadgeBeanEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the long key through getId(), which both the cursor's getId override and getIdGetter
     * rely on.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<BadgeBeanEntity> {
        @Override
        public long getId(BadgeBeanEntity object) {
            return object.getId();
        }
    }
}
