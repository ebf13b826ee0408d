/*
 * Saves and loads per-activity on/off flags in the sports_setting table through Kotlin suspend
 * functions. insert hands a Callable to CoroutinesRoom.execute with the transaction flag set, and
 * the Callable writes through the insertion adapter built in the constructor. getSetting runs a
 * fixed query for id 1 through the same helper, passing a cancellation signal, and maps the first
 * row to a SportsSetting. Each flag is written as 1 or 0, and any nonzero stored value reads back
 * as true.
 */
package com.alvaza.sport.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SportsSettingDaoImpl implements SportsSettingDao {
  /**
   * Handle used for both the transaction calls and the query. The anonymous Callables reach it
   * through the enclosing instance.
   */
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<SportsSetting> __insertionAdapterOfSportsSetting;

  public SportsSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportsSetting = new androidx.room.EntityInsertionAdapter<SportsSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `sports_setting` (`id`,`running`,`housWork`,`yugao`,`taiji`,`badminton`,`squaredance`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SportsSetting value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean column type, so each flag is bound as 1 or 0. For example, running
        // true and taiji false bind 1 at slot 2 and 0 at slot 5.
        _tmp = value.isRunning() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHousWork() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isYugao() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isTaiji() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBadminton() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSquaredance() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
      }
    };
  }

  /**
   * The Object return and the Continuation parameter are the Java form of a Kotlin suspend
   * function. The Long row id reaches the caller through the continuation.
   */
  @Override
  public Object insert(final SportsSetting setting,
      kotlin.coroutines.Continuation<? super Long> continuation) {
    // Passing true asks the helper to run the Callable as transactional work. The Callable still
    // opens and closes its own transaction below.
    return androidx.room.CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The long returned by insertAndReturnId is handed back as the Long result. If it throws,
          // setTransactionSuccessful() is skipped and endTransaction() in finally still runs.
          long _result = __insertionAdapterOfSportsSetting.insertAndReturnId(setting);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }
        , continuation);
  }

  @Override
  public Object getSetting(kotlin.coroutines.Continuation<? super SportsSetting> continuation) {
    // The id is fixed at 1 inside the SQL, so the statement is acquired with zero arguments and
    // nothing is bound.
    final String _sql = "select * from sports_setting WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportsSetting>() {
      @Override
      public SportsSetting call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunning = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "running");
          final int _cursorIndexOfHousWork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "housWork");
          final int _cursorIndexOfYugao = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yugao");
          final int _cursorIndexOfTaiji = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taiji");
          final int _cursorIndexOfBadminton = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "badminton");
          final int _cursorIndexOfSquaredance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "squaredance");
          final SportsSetting _result;
          // Only the first row is read. If no row has id 1, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpRunning;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRunning);
            // Any nonzero value reads as true, so a stored 2 also gives true and only 0 gives
            // false.
            _tmpRunning = _tmp != 0;
            final boolean _tmpHousWork;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHousWork);
            _tmpHousWork = _tmp_1 != 0;
            final boolean _tmpYugao;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfYugao);
            _tmpYugao = _tmp_2 != 0;
            final boolean _tmpTaiji;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTaiji);
            _tmpTaiji = _tmp_3 != 0;
            final boolean _tmpBadminton;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBadminton);
            _tmpBadminton = _tmp_4 != 0;
            final boolean _tmpSquaredance;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSquaredance);
            _tmpSquaredance = _tmp_5 != 0;
            _result = new SportsSetting(_tmpId,_tmpRunning,_tmpHousWork,_tmpYugao,_tmpTaiji,_tmpBadminton,_tmpSquaredance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released inside the Callable, after the cursor work, so it goes back
          // to the pool whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }
        , continuation);
  }

  /**
   * Empty because the int and boolean columns are converted inline above, with no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
