/*
 * Builds and opens the SQLite database behind SportsAppDatabase: six per-date activity tables plus
 * one sports_setting table. createOpenHelper supplies a RoomOpenHelper delegate that creates,
 * drops and validates those tables and forwards lifecycle events to registered callbacks. The
 * invalidation tracker watches the same seven tables, and clearAllTables empties them in one
 * transaction. DAO accessors create each DAO implementation lazily on first call and hand the same
 * instance back afterwards. Every DAO shares this database object.
 */
package com.alvaza.sport.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SportsAppDatabase_Impl extends SportsAppDatabase {

  /**
   * Cached DAO instances, null until their accessor first runs; volatile so a reference written
   * inside the lock is seen by threads that read it without locking.
   */
  private volatile RunningDao runningDao;
  private volatile HousWorkDao houseWorkDao;
  private volatile YogaDao yogaDao;
  private volatile TaijiDao taijiDao;
  private volatile BadmintonDao badmintonDao;
  private volatile SquaredanceDao squaredanceDao;
  private volatile SportsSettingDao sportsSettingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's constructor argument 8 is the schema version RoomOpenHelper opens the file
    // at.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The six activity tables share one shape: a TEXT current_date primary key and NOT NULL
        // time, calorie and calorie unit columns. IF NOT EXISTS keeps a rerun from failing on
        // tables that already exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RUNNING` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HOUSWORK` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YOGA` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TAIJI` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BADMINTON` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SQUAREDANCE` (`current_date` TEXT NOT NULL, `total_time` INTEGER NOT NULL, `total_calorie` REAL NOT NULL, `calorie_unit` REAL NOT NULL, PRIMARY KEY(`current_date`))");
        // One row per id, with one INTEGER column per activity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sports_setting` (`id` INTEGER NOT NULL, `running` INTEGER NOT NULL, `housWork` INTEGER NOT NULL, `yugao` INTEGER NOT NULL, `taiji` INTEGER NOT NULL, `badminton` INTEGER NOT NULL, `squaredance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed as the first hash argument to RoomOpenHelper
        // below, so a later open can match the file against this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15b17d652ee1d46250ece9f6f86dcbf4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the seven tables but not room_master_table.
        _db.execSQL("DROP TABLE IF EXISTS `RUNNING`");
        _db.execSQL("DROP TABLE IF EXISTS `HOUSWORK`");
        _db.execSQL("DROP TABLE IF EXISTS `YOGA`");
        _db.execSQL("DROP TABLE IF EXISTS `TAIJI`");
        _db.execSQL("DROP TABLE IF EXISTS `BADMINTON`");
        _db.execSQL("DROP TABLE IF EXISTS `SQUAREDANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `sports_setting`");
        // Callbacks are told only after every table is gone, and only when any were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so an onOpen
        // callback can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRunning = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for the key,
        // 0 otherwise) and default value (none).
        _columnsRunning.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunning.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunning.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunning.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected tables have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunning = new TableInfo("RUNNING", _columnsRunning, _foreignKeysRunning, _indicesRunning);
        // Reads the table as it actually exists in the file so it can be compared with the
        // expected layout.
        final TableInfo _existingRunning = TableInfo.read(_db, "RUNNING");
        // The first table that differs ends validation: the result carries false and the expected
        // and found descriptions. A total_time column stored as REAL instead of INTEGER in the
        // file would fail here for RUNNING.
        if (!_infoRunning.equals(_existingRunning)) {
          return new RoomOpenHelper.ValidationResult(false, "RUNNING(com.alvaza.sport.db.Running).\n"
                  + " Expected:\n" + _infoRunning + "\n"
                  + " Found:\n" + _existingRunning);
        }
        // HOUSWORK, YOGA, TAIJI, BADMINTON and SQUAREDANCE repeat the RUNNING check in that order
        // with the same four columns.
        final HashMap<String, TableInfo.Column> _columnsHousWork = new HashMap<String, TableInfo.Column>(4);
        _columnsHousWork.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHousWork.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHousWork.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHousWork.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHousWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHousWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHousWork = new TableInfo("HOUSWORK", _columnsHousWork, _foreignKeysHousWork, _indicesHousWork);
        final TableInfo _existingHousWork = TableInfo.read(_db, "HOUSWORK");
        if (!_infoHousWork.equals(_existingHousWork)) {
          return new RoomOpenHelper.ValidationResult(false, "HOUSWORK(com.alvaza.sport.db.HousWork).\n"
                  + " Expected:\n" + _infoHousWork + "\n"
                  + " Found:\n" + _existingHousWork);
        }
        final HashMap<String, TableInfo.Column> _columnsYoga = new HashMap<String, TableInfo.Column>(4);
        _columnsYoga.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoga.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoga.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoga.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYoga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYoga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYoga = new TableInfo("YOGA", _columnsYoga, _foreignKeysYoga, _indicesYoga);
        final TableInfo _existingYoga = TableInfo.read(_db, "YOGA");
        if (!_infoYoga.equals(_existingYoga)) {
          return new RoomOpenHelper.ValidationResult(false, "YOGA(com.alvaza.sport.db.Yoga).\n"
                  + " Expected:\n" + _infoYoga + "\n"
                  + " Found:\n" + _existingYoga);
        }
        final HashMap<String, TableInfo.Column> _columnsTaiji = new HashMap<String, TableInfo.Column>(4);
        _columnsTaiji.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiji.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiji.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiji.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaiji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaiji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaiji = new TableInfo("TAIJI", _columnsTaiji, _foreignKeysTaiji, _indicesTaiji);
        final TableInfo _existingTaiji = TableInfo.read(_db, "TAIJI");
        if (!_infoTaiji.equals(_existingTaiji)) {
          return new RoomOpenHelper.ValidationResult(false, "TAIJI(com.alvaza.sport.db.Taiji).\n"
                  + " Expected:\n" + _infoTaiji + "\n"
                  + " Found:\n" + _existingTaiji);
        }
        final HashMap<String, TableInfo.Column> _columnsBadminton = new HashMap<String, TableInfo.Column>(4);
        _columnsBadminton.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadminton.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadminton.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadminton.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadminton = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadminton = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadminton = new TableInfo("BADMINTON", _columnsBadminton, _foreignKeysBadminton, _indicesBadminton);
        final TableInfo _existingBadminton = TableInfo.read(_db, "BADMINTON");
        if (!_infoBadminton.equals(_existingBadminton)) {
          return new RoomOpenHelper.ValidationResult(false, "BADMINTON(com.alvaza.sport.db.Badminton).\n"
                  + " Expected:\n" + _infoBadminton + "\n"
                  + " Found:\n" + _existingBadminton);
        }
        final HashMap<String, TableInfo.Column> _columnsSquaredance = new HashMap<String, TableInfo.Column>(4);
        _columnsSquaredance.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquaredance.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquaredance.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquaredance.put("calorie_unit", new TableInfo.Column("calorie_unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSquaredance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSquaredance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSquaredance = new TableInfo("SQUAREDANCE", _columnsSquaredance, _foreignKeysSquaredance, _indicesSquaredance);
        final TableInfo _existingSquaredance = TableInfo.read(_db, "SQUAREDANCE");
        if (!_infoSquaredance.equals(_existingSquaredance)) {
          return new RoomOpenHelper.ValidationResult(false, "SQUAREDANCE(com.alvaza.sport.db.Squaredance).\n"
                  + " Expected:\n" + _infoSquaredance + "\n"
                  + " Found:\n" + _existingSquaredance);
        }
        // sports_setting is the only table with a different layout: seven INTEGER columns keyed by
        // id.
        final HashMap<String, TableInfo.Column> _columnsSportsSetting = new HashMap<String, TableInfo.Column>(7);
        _columnsSportsSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("running", new TableInfo.Column("running", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("housWork", new TableInfo.Column("housWork", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("yugao", new TableInfo.Column("yugao", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("taiji", new TableInfo.Column("taiji", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("badminton", new TableInfo.Column("badminton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportsSetting.put("squaredance", new TableInfo.Column("squaredance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportsSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportsSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportsSetting = new TableInfo("sports_setting", _columnsSportsSetting, _foreignKeysSportsSetting, _indicesSportsSetting);
        final TableInfo _existingSportsSetting = TableInfo.read(_db, "sports_setting");
        if (!_infoSportsSetting.equals(_existingSportsSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "sports_setting(com.alvaza.sport.db.SportsSetting).\n"
                  + " Expected:\n" + _infoSportsSetting + "\n"
                  + " Found:\n" + _existingSportsSetting);
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "15b17d652ee1d46250ece9f6f86dcbf4", "951eb352e306e3001465deffd3b227de");
    // Opens the file named in the configuration, with openHelper receiving the create, upgrade and
    // open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together or not at all; setTransactionSuccessful is reached only
      // if every delete succeeds.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RUNNING`");
      _db.execSQL("DELETE FROM `HOUSWORK`");
      _db.execSQL("DELETE FROM `YOGA`");
      _db.execSQL("DELETE FROM `TAIJI`");
      _db.execSQL("DELETE FROM `BADMINTON`");
      _db.execSQL("DELETE FROM `SQUAREDANCE`");
      _db.execSQL("DELETE FROM `sports_setting`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw.
      super.endTransaction();
      // Checkpoints the write-ahead log fully before compaction; the returned cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified about changes to any of these seven tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RUNNING","HOUSWORK","YOGA","TAIJI","BADMINTON","SQUAREDANCE","sports_setting");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface, each value lists the type converter classes that DAO needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RunningDao.class, RunningDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HousWorkDao.class, HousWorkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(YogaDao.class, YogaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaijiDao.class, TaijiDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BadmintonDao.class, BadmintonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SquaredanceDao.class, SquaredanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SportsSettingDao.class, SportsSettingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations; schema changes rely on any migrations given in the configuration.
    return Arrays.asList();
  }

  @Override
  public RunningDao runningDao() {
    // Fast path: once the DAO exists, it is returned without locking.
    if (runningDao != null) {
      return runningDao;
    } else {
      // Locks on the database itself, so all seven accessors share one lock.
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one RunningDaoImpl.
        if(runningDao == null) {
          runningDao = new RunningDaoImpl(this);
        }
        return runningDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern.
   */
  @Override
  public HousWorkDao houseWorkDao() {
    if (houseWorkDao != null) {
      return houseWorkDao;
    } else {
      synchronized(this) {
        if(houseWorkDao == null) {
          // Built once and passed this database, like every other DAO in this file.
          houseWorkDao = new HousWorkDaoImpl(this);
        }
        return houseWorkDao;
      }
    }
  }

  @Override
  public YogaDao yogaDao() {
    // The yoga, taiji, badminton, squaredance and settings accessors below follow the same checks
    // in the same order.
    if (yogaDao != null) {
      return yogaDao;
    } else {
      synchronized(this) {
        if(yogaDao == null) {
          yogaDao = new YogaDaoImpl(this);
        }
        return yogaDao;
      }
    }
  }

  @Override
  public TaijiDao taijiDao() {
    if (taijiDao != null) {
      return taijiDao;
    } else {
      synchronized(this) {
        if(taijiDao == null) {
          taijiDao = new TaijiDaoImpl(this);
        }
        return taijiDao;
      }
    }
  }

  @Override
  public BadmintonDao badmintonDao() {
    if (badmintonDao != null) {
      return badmintonDao;
    } else {
      synchronized(this) {
        if(badmintonDao == null) {
          // The shared database is passed in, so BadmintonDaoImpl's adapters run against the same
          // connection and transactions as every other DAO.
          badmintonDao = new BadmintonDaoImpl(this);
        }
        return badmintonDao;
      }
    }
  }

  @Override
  public SquaredanceDao squaredanceDao() {
    if (squaredanceDao != null) {
      return squaredanceDao;
    } else {
      synchronized(this) {
        if(squaredanceDao == null) {
          squaredanceDao = new SquaredanceDaoImpl(this);
        }
        return squaredanceDao;
      }
    }
  }

  @Override
  public SportsSettingDao sportsSettingDao() {
    if (sportsSettingDao != null) {
      return sportsSettingDao;
    } else {
      synchronized(this) {
        if(sportsSettingDao == null) {
          // The settings DAO is cached like the activity DAOs.
          sportsSettingDao = new SportsSettingDaoImpl(this);
        }
        return sportsSettingDao;
      }
    }
  }
}
