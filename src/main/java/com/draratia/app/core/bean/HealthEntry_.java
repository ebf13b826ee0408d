/*
 * The store reads this EntityInfo to learn HealthEntry's name, entity id, properties, id property,
 * id getter and cursor factory, and every getter returns a static constant. HealthEntryCursor
 * pulls its property ids and id getter from the same constants, so changing a Property's id here
 * changes which slot put writes into.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Schema metadata for HealthEntry. It has entity id 6 and five properties; calories is not among
 * them, so it is never stored.
 */
public final class HealthEntry_ implements EntityInfo<HealthEntry> {

  public static final String __DB_NAME = "HealthEntry";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "HealthEntry";

  public static final Class<HealthEntry> __ENTITY_CLASS = HealthEntry.class;

  public static final CursorFactory<HealthEntry> __CURSOR_FACTORY = new HealthEntryCursor.Factory();

  static final HealthEntryIdGetter __ID_GETTER = new HealthEntryIdGetter();

  /**
   * Built before the Property fields that take it as their owner. Static fields initialize in
   * declaration order, so reordering them would hand those fields null.
   */
  public final static HealthEntry_ __INSTANCE = new HealthEntry_();

  /**
   * The id lives in the public _id field, which HealthEntryIdGetter reads directly. The true flag
   * marks this as the id property.
   */
  public final static Property<HealthEntry> _id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "_id", true, "_id");

  public final static Property<HealthEntry> entryName = new Property<>(__INSTANCE, 1, 2, String.class, "entryName");

  public final static Property<HealthEntry> goal = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "goal");

  public final static Property<HealthEntry> progressValue = new Property<>(__INSTANCE, 3, 4, Integer.TYPE, "progressValue");

  public final static Property<HealthEntry> date = new Property<>(__INSTANCE, 4, 5, Long.TYPE, "date");

  /**
   * Lists the properties in index order 0 to 4. getAllProperties returns this same array on every
   * call.
   */
  public final static Property<HealthEntry>[] __ALL_PROPERTIES = new Property[]{
      _id,
      entryName,
      goal,
      progressValue,
      date
  };

  public final static Property<HealthEntry> __ID_PROPERTY = _id;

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
  public Class<HealthEntry> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<HealthEntry>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<HealthEntry> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<HealthEntry> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<HealthEntry> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class HealthEntryIdGetter implements IdGetter<HealthEntry> {
    @Override
    public long getId(HealthEntry object) {
      return object._id;
    }
  }
}
