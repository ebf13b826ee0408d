/*
 * Describes the DailyActiveTimeEntity table to ObjectBox: name, entity id 2, Property objects for
 * id, activeTime and dayTime, the IdGetter and the CursorFactory. DailyActiveTimeEntityCursor
 * reads its property ids from the Property constants. The EntityInfo methods return these statics.
 * __INSTANCE is declared ahead of the properties that reference it as their owner.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class DailyActiveTimeEntity_ implements EntityInfo<DailyActiveTimeEntity> {

    public static final String __ENTITY_NAME = "DailyActiveTimeEntity";

    public static final String __DB_NAME = "DailyActiveTimeEntity";

    /**
     * Entity id 2, distinct from the ids 1 and 3 used by the other entities here.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<DailyActiveTimeEntity> __ENTITY_CLASS = DailyActiveTimeEntity.class;

    public static final io.objectbox.internal.CursorFactory<DailyActiveTimeEntity> __CURSOR_FACTORY = new DailyActiveTimeEntityCursor.CursorFactory();

    static final IdGetter __ID_GETTER = new IdGetter();



    /**
     * Must be initialised before the Property fields below, which pass it to their constructors.
     */
    public final static DailyActiveTimeEntity_ __INSTANCE = new DailyActiveTimeEntity_();

    /**
     * Marked as the id property by the true flag; __ID_PROPERTY refers to this same object.
     */
    public final static Property<DailyActiveTimeEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * Property ids 2 and 3 are what the cursor tags activeTime and dayTime with in put().
     */
    public final static Property<DailyActiveTimeEntity> activeTime = new Property<>(__INSTANCE, 1, 2, long.class, "activeTime");
    public final static Property<DailyActiveTimeEntity> dayTime = new Property<>(__INSTANCE, 2, 3, long.class, "dayTime");




    /**
     * Array order matches each property's position argument: 0, 1, 2.
     */
    public final static Property<DailyActiveTimeEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            activeTime,
            dayTime
    };

    public final static Property<DailyActiveTimeEntity> __ID_PROPERTY = id;

    @Override
    public Property<DailyActiveTimeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DailyActiveTimeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DailyActiveTimeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DailyActiveTimeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DailyActiveTimeEntity> getEntityClass() {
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
     * Reads the public id field directly, matching how the cursor writes it.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<DailyActiveTimeEntity> {
        @Override
        public long getId(DailyActiveTimeEntity object) {
            return object.id;
        }
    }
}
