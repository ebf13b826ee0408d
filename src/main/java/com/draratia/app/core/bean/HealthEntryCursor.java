/*
 * Writes HealthEntry objects into the ObjectBox store, caching the property ids of entryName,
 * goal, progressValue and date from HealthEntry_. put sends the name as a string slot and the
 * other three values as numeric pairs. Factory builds one cursor per transaction.
 */
package com.draratia.app.core.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HealthEntryCursor extends Cursor<HealthEntry> {
  private static final HealthEntry_.HealthEntryIdGetter ID_GETTER = HealthEntry_.__ID_GETTER;

  private static final int __ID_entryName = HealthEntry_.entryName.id;
  private static final int __ID_goal = HealthEntry_.goal.id;
  private static final int __ID_progressValue = HealthEntry_.progressValue.id;
  private static final int __ID_date = HealthEntry_.date.id;

  public HealthEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, HealthEntry_.__INSTANCE, boxStore);
  }

  @Override
  protected final long getId(HealthEntry entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(HealthEntry entity) {
    String entryName = entity.getEntryName();
    // A null name is sent with property id 0, so the call writes no entryName value rather than a
    // null.
    int __id1 = entryName != null ? __ID_entryName : 0;

    // After the name come three unused slots passed as 0 and null. Then date, goal and
    // progressValue follow with their ids 5, 3 and 4. The assigned id goes back into _id.
    long __assignedId = collect313311(cursor, entity._id, 3, __id1, entryName, 0, null, 0, null, 0, null, __ID_date, entity.getDate(), __ID_goal, entity.getGoal(), __ID_progressValue, entity.getProgressValue(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity._id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<HealthEntry> {
    @Override
    public Cursor<HealthEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new HealthEntryCursor(tx, cursor, boxStore);
    }
  }
}
