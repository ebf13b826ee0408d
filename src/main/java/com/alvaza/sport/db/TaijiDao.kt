/*
 * Reads and writes taiji rows by date: the single lookup returns null when no row exists, the
 * batch lookup skips missing dates, and insert overwrites any existing row for that date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TaijiDao {


    /**
     * Get
     */
    @Query("SELECT * FROM taiji WHERE date = :date")
    fun findByDate(date: String): Taiji?

    /**
     * Get
     */
    @Query("SELECT * FROM taiji WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<Taiji>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(taiji: Taiji)


}
