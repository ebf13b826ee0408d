/*
 * Writes DrinkCupCountEntity objects into the ObjectBox store. The base Cursor drives reads. put
 * flattens the entity into id/value pairs using property ids cached from DrinkCupCountEntity_.
 * Factory lets the store build one of these cursors for each transaction.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DrinkCupCountEntityCursor extends Cursor<DrinkCupCountEntity> {
  private static final DrinkCupCountEntity_.DrinkCupCountEntityIdGetter ID_GETTER = DrinkCupCountEntity_.__ID_GETTER;

  private static final int __ID_dayTime = DrinkCupCountEntity_.dayTime.id;
  private static final int __ID_drinkCupCount = DrinkCupCountEntity_.drinkCupCount.id;

  public DrinkCupCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DrinkCupCountEntity_.__INSTANCE, boxStore);
  }

  @Override
  protected final long getId(DrinkCupCountEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DrinkCupCountEntity entity) {
    // dayTime travels with property id 2 and drinkCupCount with id 3, and the trailing zero pairs
    // fill slots that carry no property. The id the store returns is written back into entity.id.
    long __assignedId = collect004000(cursor, entity.id, 3, __ID_dayTime, entity.getDayTime(), __ID_drinkCupCount, entity.getDrinkCupCount(), 0, 0, 0, 0);
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DrinkCupCountEntity> {
    @Override
    public Cursor<DrinkCupCountEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DrinkCupCountEntityCursor(tx, cursor, boxStore);
    }
  }
}
