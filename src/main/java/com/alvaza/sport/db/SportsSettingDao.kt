/*
 * Suspend access to the settings table: insert replaces a row with the same id and returns its row
 * id, and getSetting returns null before anything has been inserted.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SportsSettingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(setting: SportsSetting): Long

    @Query("Select * from SportsSetting limit 1")
    suspend fun getSetting(): SportsSetting?
}
