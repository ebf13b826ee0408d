/*
 * Reads and writes badminton rows by date: the single lookup returns null when no row exists, the
 * batch lookup returns only dates that have rows, and insert overwrites any row with the same
 * date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BadmintonDao {


    /**
     * Get
     */
    @Query("SELECT * FROM badminton WHERE date = :date")
    fun findByDate(date: String): Badminton?

    /**
     * Get
     */
    @Query("SELECT * FROM badminton WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<Badminton>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(badminton: Badminton)


}
