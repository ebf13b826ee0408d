/*
 * Reads and writes square dance rows by date: the single lookup returns null when no row exists,
 * the batch lookup returns only dates that have rows, and insert overwrites any row with the same
 * date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SquaredanceDao {


    /**
     * Get
     */
    @Query("SELECT * FROM squaredance WHERE date = :date")
    fun findByDate(date: String): Squaredance?

    /**
     * Get
     */
    @Query("SELECT * FROM squaredance WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<Squaredance>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(squaredance: Squaredance)


}
