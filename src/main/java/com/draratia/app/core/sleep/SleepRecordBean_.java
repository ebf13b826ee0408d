/*
 * Describes SleepRecordBean to ObjectBox: the entity name and id, its four long properties with
 * their ids, the id property, the id getter and the cursor factory. The EntityInfo getters return
 * these static constants unchanged. Queries filter with these Property constants, as
 * SleepRecordRepositoryImpl does with dateZeroTime.
 */
package com.draratia.app.core.sleep;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 数据库存储类-属性文件
 */
public final class SleepRecordBean_ implements EntityInfo<SleepRecordBean> {

    public static final String __DB_NAME =  "SleepRecordBean";

    public static final Class<SleepRecordBean> __ENTITY_CLASS = SleepRecordBean.class;

    /**
     * The store creates SleepRecordBeanCursor instances through this factory.
     */
    public static final CursorFactory<SleepRecordBean> __CURSOR_FACTORY = new SleepRecordBeanCursor.SleepRecordBeanCursorFactory();

    /**
     * SleepRecordBeanCursor copies this instance into its static idGetter, so getId on a cursor
     * returns entity._id.
     */
    static final SleepRecordBeanIdGetter __ID_GETTER = new SleepRecordBeanIdGetter();

    //静态
    final static class SleepRecordBeanIdGetter implements IdGetter<SleepRecordBean> {
        @Override
        public long getId(SleepRecordBean entity) {
            return entity._id;
        }

    }

    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "SleepRecordBean";

    // 须在属性之前创建，属性引用该实例
    public final static SleepRecordBean_ __INSTANCE = new SleepRecordBean_();

    /**
     * Arguments are the entity info, ordinal, property id, type and name. The extra true marks _id
     * as the id property, and the last argument is its database name.
     */
    public static final io.objectbox.Property<SleepRecordBean> _id = new Property<>(__INSTANCE,0, 1, long.class, "_id",
            true,  "_id");
    public static final Property<SleepRecordBean> dateZeroTime = new Property<>(__INSTANCE, 1, 2, long.class, "dateZeroTime");
    public static final Property<SleepRecordBean> sleepTime = new Property<>(__INSTANCE, 2, 3, long.class, "sleepTime");
    public static final Property<SleepRecordBean> wakeUpTime = new Property<>(__INSTANCE, 3, 4, long.class, "wakeUpTime");

    @SuppressWarnings("unchecked")
    public static final Property<SleepRecordBean>[] __ALL_PROPERTIES = new Property[]{_id,dateZeroTime,sleepTime,wakeUpTime};
    public static final Property<SleepRecordBean> __ID_PROPERTY = _id;


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SleepRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SleepRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SleepRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SleepRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SleepRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
