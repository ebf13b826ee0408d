/*
 * Reads and writes housework rows by date: the single lookup returns null when no row exists, the
 * batch lookup skips dates without rows, and insert overwrites any existing row for that date.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HousWorkDao {


    /**
     * Get
     */
    @Query("SELECT * FROM housWork WHERE date = :date")
    fun findByDate(date: String): HousWork?

    /**
     * Get
     */
    @Query("SELECT * FROM housWork WHERE date IN (:dates)")
    fun findByDates(dates: List<String>): List<HousWork>

    /**
     * Insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(houseWork: HousWork)


}
