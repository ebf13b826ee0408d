/*
 * Saves HOUSWORK rows and reads them back by one date or by a list of dates. Writes go through
 * adapters that hold their SQL and binding logic and are built once per DAO instance. Reads bind
 * each date argument to a pooled RoomSQLiteQuery, run it without a transaction, and rebuild
 * HousWork objects column by column. A date that was never stored yields null from the single
 * lookup and no element from the list lookup.
 */
package com.alvaza.sport.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the HOUSWORK table behind HousWorkDao, keyed by current_date. Every read maps
 * all four columns onto a HousWork.
 */
public final class HousWorkDaoImpl implements HousWorkDao {
  private final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE, so saving a second HousWork for the same date overwrites the
   * first row rather than raising a key conflict.
   */
  private final EntityInsertionAdapter<HousWork> __insertionAdapterOfHousWork;

  /**
   * Deletes the row whose current_date equals the entity's date; the other fields are not bound.
   */
  private final EntityDeletionOrUpdateAdapter<HousWork> __deletionAdapterOfHousWork;

  /**
   * Updates the row matching the entity's date with all four column values.
   */
  private final EntityDeletionOrUpdateAdapter<HousWork> __updateAdapterOfHousWork;

  public HousWorkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHousWork = new EntityInsertionAdapter<HousWork>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HOUSWORK` (`current_date`,`total_time`,`total_calorie`,`calorie_unit`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HousWork value) {
        // The same null-to-NULL binding is used for every date parameter in this file.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        // Parameter positions 2 to 4 follow the column order in the INSERT text: time as a long,
        // then calorie and calorie unit as doubles.
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
      }
    };
    this.__deletionAdapterOfHousWork = new EntityDeletionOrUpdateAdapter<HousWork>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HOUSWORK` WHERE `current_date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HousWork value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    this.__updateAdapterOfHousWork = new EntityDeletionOrUpdateAdapter<HousWork>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `HOUSWORK` SET `current_date` = ?,`total_time` = ?,`total_calorie` = ?,`calorie_unit` = ? WHERE `current_date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HousWork value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
        // Position 5 is the WHERE key, bound from the same date as position 1, so the key column
        // keeps its value.
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(HousWork houseWork) {
    // Blocking insert; Room refuses it while a suspending transaction is running on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inside the transaction opened above; if this throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back.
      __insertionAdapterOfHousWork.insert(houseWork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HousWork> findByDates(List<String> dates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM HOUSWORK WHERE `current_date` IN (");
    // The argument count equals the list size, so two dates build IN (?,?) and expect exactly two
    // bindings at indices 1 and 2.
    final int _inputSize = dates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each entry advances the index by one, including null entries, which bind NULL and match no
    // row.
    for (String _item : dates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks the named column, so a renamed column fails here
      // instead of reading a wrong index.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      final List<HousWork> _result = new ArrayList<HousWork>(_cursor.getCount());
      // An empty result leaves the list empty rather than null.
      while (_cursor.moveToNext()) {
        final HousWork _item_1;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpCalorieUnit;
        _tmpCalorieUnit = _cursor.getDouble(_cursorIndexOfCalorieUnit);
        _item_1 = new HousWork(_tmpDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HousWork findByDate(String date) {
    // A single-argument query against the primary key.
    final String _sql = "SELECT * FROM HOUSWORK WHERE `current_date` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      final HousWork _result;
      // The primary key allows at most one match, so only moveToFirst is needed; an empty cursor
      // makes the result null.
      if (_cursor.moveToFirst()) {
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final double _tmpTotalCalorie;
        _tmpTotalCalorie = _cursor.getDouble(_cursorIndexOfTotalCalorie);
        final double _tmpCalorieUnit;
        _tmpCalorieUnit = _cursor.getDouble(_cursorIndexOfCalorieUnit);
        _result = new HousWork(_tmpDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled statement is
      // returned in every case that reaches the try.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * HousWork needs no type converters. The database maps this empty list to HousWorkDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
