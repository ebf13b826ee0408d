/*
 * Stores one running record per date in the RUNNING table of a Room-managed SQLite database and
 * reads records back by one date or by a list of dates. The constructor builds three statement
 * adapters around the shared database handle. insert writes through the insertion adapter inside
 * an explicit transaction. Both finders bind their date arguments to a pooled query and turn each
 * cursor row into a Running with its four-argument constructor. Every method blocks the calling
 * thread, and each query closes its cursor and releases its pooled statement in finally, so an
 * exception during mapping still frees both.
 */
package com.alvaza.sport.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RunningDaoImpl implements RunningDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused on every insert, so the SQL text and bind logic live
   * in one place.
   */
  private final androidx.room.EntityInsertionAdapter<Running> __insertionAdapterOfRunning;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Running> __deletionAdapterOfRunning;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Running> __updateAdapterOfRunning;

  public RunningDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunning = new androidx.room.EntityInsertionAdapter<Running>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides on a unique key replace the existing row
        // instead of failing. The backticks keep current_date a column name, because unquoted
        // CURRENT_DATE is an SQLite keyword that yields today's date.
        return "INSERT OR REPLACE INTO `RUNNING` (`current_date`,`total_time`,`total_calorie`,`calorie_unit`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Running value) {
        // Parameter indexes are 1-based and follow the column order in the INSERT text. A null
        // date is bound as SQL NULL instead of being passed to bindString.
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
    this.__deletionAdapterOfRunning = new androidx.room.EntityDeletionOrUpdateAdapter<Running>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RUNNING` WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Running value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    this.__updateAdapterOfRunning = new androidx.room.EntityDeletionOrUpdateAdapter<Running>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops only this statement on a constraint violation and keeps earlier changes
        // in the same transaction. The date is bound twice: slot 1 writes the new value and slot 5
        // selects the row. Both come from the same getDate(), so this statement never changes a
        // row's date.
        return "UPDATE OR ABORT `RUNNING` SET `current_date` = ?,`total_time` = ?,`total_calorie` = ?,`calorie_unit` = ? WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Running value) {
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
  public void insert(Running running) {
    // Room rejects this blocking call when it is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter call throws, setTransactionSuccessful() is skipped while endTransaction() in
    // finally still runs.
    try {
      __insertionAdapterOfRunning.insert(running);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Running> findByDates(List<String> dates) {
    // The IN list is built at run time because its length equals dates.size(). For example, three
    // dates give "IN (?,?,?)" and three bound arguments. An empty list appends no placeholders and
    // binds nothing.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RUNNING WHERE `current_date` IN (");
    final int _inputSize = dates.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a pooled query object sized for _argCount arguments. The release() in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : dates) {
      // A null entry is bound as NULL, which an IN test never matches, so it adds no rows.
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
      // Column positions are looked up once, by name, before the loop. getColumnIndexOrThrow
      // throws if a column is absent, and the finally block still closes the cursor.
      final int _cursorIndexOfCurrentDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      // Sized to the row count so the list never regrows. When nothing matches, the list is empty,
      // not null.
      final List<Running> _result = new ArrayList<Running>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Running _item_1;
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
        _item_1 = new Running(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Running findByDate(String date) {
    final String _sql = "SELECT * FROM RUNNING WHERE `current_date` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL. Because `current_date` = NULL is never true in SQL, findByDate(null)
    // returns null.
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
      final Running _result;
      // Only the first matching row is mapped and any further rows are ignored. With no row, the
      // method returns null.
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
        _result = new Running(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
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
   * Empty because every column maps to a String, long or double that is read straight from the
   * cursor, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
