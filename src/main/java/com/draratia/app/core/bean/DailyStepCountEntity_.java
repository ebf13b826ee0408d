/*
 * Describes the DailyStepCountEntity table to ObjectBox: name, entity id 1, Property objects for
 * id, dayTime and stepCount, the IdGetter and the CursorFactory. The cursor takes property ids
 * from the Property constants here. The interface methods return these statics. Static order keeps
 * __INSTANCE ahead of the properties built with it.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class DailyStepCountEntity_ implements EntityInfo<DailyStepCountEntity> {

    public static final String __ENTITY_NAME = "DailyStepCountEntity";

    public static final String __DB_NAME = "DailyStepCountEntity";

    /**
     * Entity id 1, unique among the three entity descriptions here.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<DailyStepCountEntity> __ENTITY_CLASS = DailyStepCountEntity.class;

    public static final io.objectbox.internal.CursorFactory<DailyStepCountEntity> __CURSOR_FACTORY = new DailyStepCountEntityCursor.CursorFactory();

    static final IdGetter __ID_GETTER = new IdGetter();



    /**
     * Declared before the Property fields so they are not built with a null owner.
     */
    public final static DailyStepCountEntity_ __INSTANCE = new DailyStepCountEntity_();

    public final static Property<DailyStepCountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * dayTime and stepCount carry property ids 4 and 5, not 2 and 3; those are the ids put()
     * sends.
     */
    public final static Property<DailyStepCountEntity> dayTime = new Property<>(__INSTANCE, 1, 4, long.class, "dayTime");
    public final static Property<DailyStepCountEntity> stepCount = new Property<>(__INSTANCE, 2, 5, int.class, "stepCount");




    /**
     * Positions in this array match the second Property argument of each entry.
     */
    public final static Property<DailyStepCountEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            dayTime,
            stepCount
    };

    public final static Property<DailyStepCountEntity> __ID_PROPERTY = id;

    @Override
    public Property<DailyStepCountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DailyStepCountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DailyStepCountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DailyStepCountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DailyStepCountEntity> getEntityClass() {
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
     * Returns the public id field that DailyStepCountEntityCursor.put assigns.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<DailyStepCountEntity> {
        @Override
        public long getId(DailyStepCountEntity object) {
            return object.id;
        }
    }
}
