/*
 * Describes the DrinkCupCountEntity schema to ObjectBox: its name, entity id, the three properties
 * id, dayTime and drinkCupCount, which one is the id, how to read that id and how to make cursors.
 * Each EntityInfo getter returns one of the static constants. DrinkCupCountEntityCursor reads its
 * property ids and id getter from these same constants.
 */
package com.draratia.app.core.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DrinkCupCountEntity_ implements EntityInfo<DrinkCupCountEntity> {

  public static final String __DB_NAME = "DrinkCupCountEntity";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "DrinkCupCountEntity";

  public static final Class<DrinkCupCountEntity> __ENTITY_CLASS = DrinkCupCountEntity.class;

  public static final CursorFactory<DrinkCupCountEntity> __CURSOR_FACTORY = new DrinkCupCountEntityCursor.Factory();

  static final DrinkCupCountEntityIdGetter __ID_GETTER = new DrinkCupCountEntityIdGetter();

  /**
   * __INSTANCE must be created before the Property fields below, because static fields initialize
   * in declaration order and each Property is built with it. If it were moved lower, they would
   * receive null.
   */
  public final static DrinkCupCountEntity_ __INSTANCE = new DrinkCupCountEntity_();

  /**
   * The arguments are the owning info, index 0, property id 1, the Java type and the name. The
   * true flag marks this as the id property that getIdProperty also returns.
   */
  public final static Property<DrinkCupCountEntity> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

  public final static Property<DrinkCupCountEntity> dayTime = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "dayTime");

  public final static Property<DrinkCupCountEntity> drinkCupCount = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "drinkCupCount");

  public final static Property<DrinkCupCountEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      dayTime,
      drinkCupCount
  };

  public final static Property<DrinkCupCountEntity> __ID_PROPERTY = id;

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
  public Class<DrinkCupCountEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<DrinkCupCountEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DrinkCupCountEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DrinkCupCountEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DrinkCupCountEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class DrinkCupCountEntityIdGetter implements IdGetter<DrinkCupCountEntity> {
    @Override
    public long getId(DrinkCupCountEntity entity) {
      return entity.id;
    }
  }
}
