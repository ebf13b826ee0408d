/*
 * Stores and fetches per-date BADMINTON rows for BadmintonDao. The constructor builds three
 * statement adapters once around the shared RoomDatabase. insert runs the insertion adapter inside
 * a transaction that it opens and closes itself. The two finders bind their dates into a pooled
 * RoomSQLiteQuery, run it through DBUtil.query and turn each row's four columns into a Badminton.
 * Both finders close the cursor and release the statement in a finally block.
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

public final class BadmintonDaoImpl implements BadmintonDao {
  /**
   * The database that every adapter and query runs against; it is set once in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Badminton> __insertionAdapterOfBadminton;

  private final EntityDeletionOrUpdateAdapter<Badminton> __deletionAdapterOfBadminton;

  private final EntityDeletionOrUpdateAdapter<Badminton> __updateAdapterOfBadminton;

  public BadmintonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, inserting a Badminton whose date already has a row replaces that row
    // instead of failing, because current_date is the table's primary key.
    this.__insertionAdapterOfBadminton = new EntityInsertionAdapter<Badminton>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BADMINTON` (`current_date`,`total_time`,`total_calorie`,`calorie_unit`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badminton value) {
        // A null date is bound as SQL NULL instead of being handed to bindString.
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
    // Deletes by key alone, so only the entity's date is bound and its other fields play no part.
    this.__deletionAdapterOfBadminton = new EntityDeletionOrUpdateAdapter<Badminton>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BADMINTON` WHERE `current_date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badminton value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    // The date is bound twice: at 1 for the SET list and at 5 for the WHERE match. A row's key is
    // therefore rewritten to its own value, and only time, calorie and unit change. OR ABORT stops
    // the statement on a constraint violation.
    this.__updateAdapterOfBadminton = new EntityDeletionOrUpdateAdapter<Badminton>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BADMINTON` SET `current_date` = ?,`total_time` = ?,`total_calorie` = ?,`calorie_unit` = ? WHERE `current_date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Badminton value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(Badminton badminton) {
    // Room's check that rejects this blocking call while a suspending transaction is active on the
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBadminton.insert(badminton);
      // Marked successful only after the insert returns, so an insert that throws is rolled back
      // when endTransaction runs in finally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Badminton> findByDates(List<String> dates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BADMINTON WHERE `current_date` IN (");
    final int _inputSize = dates.size();
    // Adds one placeholder per date, so three dates give IN (?,?,?) and a three-argument query. An
    // empty list gives IN (), which SQLite accepts and which matches no rows. A null list throws
    // at dates.size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds positions 1 to n in list order. A null entry binds NULL, which equals no current_date,
    // so it matches nothing. A date listed twice still returns its row only once.
    for (String _item : dates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      // Sized from the row count; rows follow the cursor's order, not the order of the dates
      // argument.
      final List<Badminton> _result = new ArrayList<Badminton>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Badminton _item_1;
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
        _item_1 = new Badminton(_tmpDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and neither may be
      // touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Badminton findByDate(String date) {
    final String _sql = "SELECT * FROM BADMINTON WHERE `current_date` = ?";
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
      final Badminton _result;
      // Reads only the first row; current_date is the key, so at most one row can match. No match
      // returns null.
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
        _result = new Badminton(_tmpDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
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
   * Empty list: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
