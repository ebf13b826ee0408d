/*
 * Keeps one square-dance record per date in the SQUAREDANCE table and looks records up by a single
 * date or by several dates at once. The constructor wires insert, delete and update adapters to
 * the shared database handle. insert uses the first adapter inside an explicit transaction. The
 * two finders bind dates to a pooled query, walk the cursor and build Squaredance objects with the
 * (date, total time, total calorie, calorie unit) constructor. Each call blocks its thread, and
 * every query path closes the cursor and releases the pooled statement in finally, even when
 * mapping throws.
 */
package com.alvaza.sport.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SquaredanceDaoImpl implements SquaredanceDao {
  /**
   * All adapters, transactions and cursors in this class come from this one handle.
   */
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<Squaredance> __insertionAdapterOfSquaredance;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Squaredance> __deletionAdapterOfSquaredance;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Squaredance> __updateAdapterOfSquaredance;

  public SquaredanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSquaredance = new androidx.room.EntityInsertionAdapter<Squaredance>(__db) {
      @Override
      public String createQuery() {
        // A conflicting insert replaces the old row instead of raising an error. Quoting
        // current_date stops SQLite from reading it as its built-in CURRENT_DATE keyword.
        return "INSERT OR REPLACE INTO `SQUAREDANCE` (`current_date`,`total_time`,`total_calorie`,`calorie_unit`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Squaredance value) {
        // Bind slots start at 1 and follow the column list above. A missing date is written as SQL
        // NULL.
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
    this.__deletionAdapterOfSquaredance = new androidx.room.EntityDeletionOrUpdateAdapter<Squaredance>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by current_date alone, so only the date of the passed object is bound.
        return "DELETE FROM `SQUAREDANCE` WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Squaredance value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    this.__updateAdapterOfSquaredance = new androidx.room.EntityDeletionOrUpdateAdapter<Squaredance>(__db) {
      @Override
      public String createQuery() {
        // The date fills both slot 1 (the new value) and slot 5 (the WHERE match), taken from the
        // same getDate(), so the statement rewrites the other three columns of the matching row
        // and leaves its date as it was. OR ABORT undoes just this statement on a constraint
        // violation.
        return "UPDATE OR ABORT `SQUAREDANCE` SET `current_date` = ?,`total_time` = ?,`total_calorie` = ?,`calorie_unit` = ? WHERE `current_date` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Squaredance value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        stmt.bindLong(2, value.getTotalTime());
        stmt.bindDouble(3, value.getTotalCalorie());
        stmt.bindDouble(4, value.getCalorieUnit());
        // A null date here makes the WHERE compare against NULL, which matches no row.
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(Squaredance squaredance) {
    // Room throws here if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter call throws, setTransactionSuccessful() is skipped while endTransaction() in
    // finally still runs.
    try {
      __insertionAdapterOfSquaredance.insert(squaredance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Squaredance> findByDates(List<String> dates) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SQUAREDANCE WHERE `current_date` IN (");
    final int _inputSize = dates.size();
    // Appends one "?" per requested date, comma-separated. For example, two dates give "IN (?,?)"
    // with arguments at indexes 1 and 2, and an empty list leaves "IN ()" with nothing bound.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query must be returned with release(), which the finally block does after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Dates are bound in list order, so the nth date fills the nth placeholder.
    for (String _item : dates) {
      // Null dates are bound as NULL and never match in an IN test.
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
      // Looked up once per query, by name, so the loop reads columns by position. A missing column
      // throws, and finally still runs.
      final int _cursorIndexOfCurrentDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfTotalCalorie = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_calorie");
      final int _cursorIndexOfCalorieUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_unit");
      // Capacity comes from the cursor's row count. No matching row yields an empty list.
      final List<Squaredance> _result = new ArrayList<Squaredance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Squaredance _item_1;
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
        _item_1 = new Squaredance(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Squaredance findByDate(String date) {
    final String _sql = "SELECT * FROM SQUAREDANCE WHERE `current_date` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the equality test false for every row, so a null date always returns
    // null.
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
      final Squaredance _result;
      // Maps the first row only. No row means a null result.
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
        _result = new Squaredance(_tmpCurrentDate,_tmpTotalTime,_tmpTotalCalorie,_tmpCalorieUnit);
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
   * Nothing to convert: the columns are read directly as String, long and double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
