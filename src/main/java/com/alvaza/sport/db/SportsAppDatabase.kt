/*
 * Declares the Room database that holds the six activity tables and the settings table, with one
 * DAO accessor for each. The companion object builds the database lazily and shares one instance
 * that getDatabase returns.
 */
package com.alvaza.sport.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cm.lib.AppComponentsLib

@Database(
    entities = [Badminton::class, Taiji::class, Yoga::class,
        Squaredance::class, Running::class, HousWork::class, SportsSetting::class],
    version = 1,
    exportSchema = false
)
abstract class SportsAppDatabase : RoomDatabase() {

    abstract fun runningDao(): RunningDao
    abstract fun houseWorkDao(): HousWorkDao
    abstract fun yogaDao(): YogaDao
    abstract fun taijiDao(): TaijiDao
    abstract fun badmintonDao(): BadmintonDao
    abstract fun squaredanceDao(): SquaredanceDao
    abstract fun sportsSettingDao(): SportsSettingDao

    companion object {
        @Volatile
        private var instance: SportsAppDatabase? = null

        /**
         * The volatile read skips the lock once the instance exists; the second check inside
         * synchronized stops two threads from each building a database.
         */
        fun getDatabase(): SportsAppDatabase = instance ?: synchronized(this) {
            instance ?: buildDatabase().also { instance = it }
        }

        /**
         * Uses the application held by AppComponentsLib; queries may run on the main thread, and a
         * version change drops and recreates the tables instead of migrating them.
         */
        private fun buildDatabase(): SportsAppDatabase = Room.databaseBuilder(
            AppComponentsLib.application,
            SportsAppDatabase::class.java, "big_word.db"
        ).allowMainThreadQueries().fallbackToDestructiveMigration().build()

    }
}
