/*
 * Saves yoga records in the YOGA table, keyed for lookup by their date string, and fetches them
 * for one date or many. Three adapters for insert, delete and update are prepared in the
 * constructor against the shared database handle. insert wraps its adapter call in an explicit
 * transaction. The two finders bind the requested dates to a pooled query and rebuild Yoga objects
 * from the cursor using the four-value constructor. All calls run on the caller's thread, and each
 * query's finally block closes the cursor and releases the pooled statement whether or not reading
 * succeeds.
 */
package com.alvaza.sport.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class YogaDaoImpl implements YogaDao {
  /**
   * Shared handle for every transaction, adapter and cursor in this class.
   */
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<Yoga> __insertionAdapterOfYoga;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Yoga> __deletionAdapterOfYoga;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Yoga> __updateAdapterOfYoga;

  public YogaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYoga = new androidx.room.EntityInsertionAdapter<Yoga>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert that collides on a unique key replace the stored row rather
        // than throw. current_date is quoted so SQLite treats it as a column, not as its
        // CURRENT_DATE keyword.
        return "INSERT OR REPLACE INTO `YOGA` (`current_date`,`total_time`,`total_calorie`,`calorie_unit`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Yoga value) {
        // Bind positions are 1-based in column order. A null date is stored as NULL.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
      }
    };
    this.__deletionAdapterOfYoga = new androidx.room.EntityDeletionOrUpdateAdapter<Yoga>(__db) {
      @Override
      public String createQuery() {
        // Matching is on the date column only, so only the date is bound.
        return "DELETE FROM `YOGA` WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Yoga value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    this.__updateAdapterOfYoga = new androidx.room.EntityDeletionOrUpdateAdapter<Yoga>(__db) {
      @Override
      public String createQuery() {
        // getDate() is bound at slot 1 for SET and at slot 5 for WHERE, so the matching row's date
        // is rewritten with the same value while time and calories are replaced. OR ABORT cancels
        // only this statement if a constraint fails.
        return "UPDATE OR ABORT `YOGA` SET `current_date` = ?,`total_time` = ?,`total_calorie` = ?,`calorie_unit` = ? WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Yoga value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
        // With a null date, WHERE compares against NULL and updates nothing.
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(Yoga yoga) {
    // Room throws if this blocking method runs inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter call throws, setTransactionSuccessful() is skipped while endTransaction() in
    // finally still runs.
    try {
      __insertionAdapterOfYoga.insert(yoga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Yoga> findByDates(List<String> dates) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM YOGA WHERE `current_date` IN (");
    final int _inputSize = dates.size();
    // One placeholder is added per date, for example "IN (?,?,?)" for three dates. An empty list
    // adds none and binds nothing.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query taken here is returned by release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : dates) {
      // Null dates bind as NULL and never match, so they contribute no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once by column name. An absent column throws before any row is
      // read, and cleanup in finally still runs.
      final int _cursorIndexOfCurrentDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      // Capacity equals the row count. An empty result is an empty list.
      final List<Yoga> _result = new ArrayList<Yoga>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Yoga _item_1;
        final String _tmpCurrentDate;
        // A NULL date column is carried through as null.
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpCalorieUnit;
        _tmpCalorieUnit = _cursor.getDouble(_cursorIndexOfCalorieUnit);
        _item_1 = new Yoga(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Yoga findByDate(String date) {
    final String _sql = "SELECT * FROM YOGA WHERE `current_date` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes `current_date` = NULL false for every row, so the method returns null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurrentDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      final Yoga _result;
      // Only the first row becomes a Yoga. Other matches are ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCurrentDate;
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpCalorieUnit;
        _tmpCalorieUnit = _cursor.getDouble(_cursorIndexOfCalorieUnit);
        _result = new Yoga(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no column needs a type converter: each is read directly as String, long or
   * double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
