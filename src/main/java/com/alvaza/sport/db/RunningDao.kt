/*
 * Reads and writes running rows by date: the single lookup returns null when no row exists, the
 * batch lookup returns only matching dates, and insert overwrites any existing row for that date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RunningDao {


    /**
     * Get
     */
    @Query("SELECT * FROM running WHERE date = :date")
    fun findByDate(date: String): Running?

    /**
     * Get
     */
    @Query("SELECT * FROM running WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<Running>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(running: Running)


}
