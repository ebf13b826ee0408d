/*
 * Tells ObjectBox how LevelBeanEntity is stored: entity id 4, the properties id, level and
 * creatTime, and which of them is the id. Each EntityInfo getter returns one static constant. Here
 * the id getter goes through getId(), not a public field. LevelBeanEntityCursor takes its property
 * ids from the level and creatTime constants.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LevelBeanEntity_ implements EntityInfo<LevelBeanEntity> {

    public static final String __DB_NAME = "LevelBeanEntity";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LevelBeanEntity";

    public static final Class<LevelBeanEntity> __ENTITY_CLASS = LevelBeanEntity.class;

    public static final CursorFactory<LevelBeanEntity> __CURSOR_FACTORY = new LevelBeanEntityCursor.Factory();

    static final LevelBeanEntityIdGetter __ID_GETTER = new LevelBeanEntityIdGetter();

    /**
     * Must come before the Property fields, since each one is constructed with it and static
     * fields initialize from top to bottom.
     */
    public final static LevelBeanEntity_ __INSTANCE = new LevelBeanEntity_();

    /**
     * Index 0 and property id 1, stored as a long. The true argument makes this the id property.
     */
    public final static Property<LevelBeanEntity> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<LevelBeanEntity> level = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "level");

    /**
     * Property id 3 is the id the cursor sends along with getCreatTime() on every put.
     */
    public final static Property<LevelBeanEntity> creatTime = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "creatTime");

    public final static Property<LevelBeanEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            level,
            creatTime
    };

    public final static Property<LevelBeanEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LevelBeanEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<LevelBeanEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LevelBeanEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LevelBeanEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LevelBeanEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class LevelBeanEntityIdGetter implements IdGetter<LevelBeanEntity> {
        @Override
        public long getId(LevelBeanEntity entity) {
            return entity.getId();
        }
    }
}
