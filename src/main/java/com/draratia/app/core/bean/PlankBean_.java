/*
 * Supplies PlankBean's schema to ObjectBox: entity id 7, the properties plankTime, data and id,
 * the id property, an id getter and the cursor factory. Each EntityInfo getter returns one of
 * these as a static constant. PlankBeanCursor reads its property ids and the id getter from here.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PlankBean_ implements EntityInfo<PlankBean> {

    public static final String __DB_NAME = "PlankBean";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "PlankBean";

    public static final Class<PlankBean> __ENTITY_CLASS = PlankBean.class;

    public static final CursorFactory<PlankBean> __CURSOR_FACTORY = new PlankBeanCursor.Factory();

    static final PlankBeanIdGetter __ID_GETTER = new PlankBeanIdGetter();

    /**
     * Created before the Property fields, which receive it as their owner, because static fields
     * initialize in order.
     */
    public final static PlankBean_ __INSTANCE = new PlankBean_();

    public final static Property<PlankBean> plankTime = new Property<>(__INSTANCE, 0, 1, Integer.TYPE, "plankTime");

    public final static Property<PlankBean> data = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "data");

    /**
     * Unlike the other entities here, the id property comes last: index 2 and property id 3, after
     * plankTime (1) and data (2). The true flag still marks it as the id, and __ID_PROPERTY points
     * to it.
     */
    public final static Property<PlankBean> id = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "id", true, "id");

    public final static Property<PlankBean>[] __ALL_PROPERTIES = new Property[]{
            plankTime,
            data,
            id
    };

    public final static Property<PlankBean> __ID_PROPERTY = id;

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
    public Class<PlankBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<PlankBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PlankBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PlankBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlankBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class PlankBeanIdGetter implements IdGetter<PlankBean> {
        @Override
        public long getId(PlankBean object) {
            return object.getId();
        }
    }
}
