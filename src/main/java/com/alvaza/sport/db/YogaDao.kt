/*
 * Reads and writes yoga rows by date: the single lookup returns null when no row exists, the batch
 * lookup skips missing dates, and insert overwrites any existing row for that date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface YogaDao {


    /**
     * Get
     */
    @Query("SELECT * FROM yoga WHERE date = :date")
    fun findByDate(date: String): Yoga?

    /**
     * Get
     */
    @Query("SELECT * FROM yoga WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<Yoga>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(yoga: Yoga)


}
