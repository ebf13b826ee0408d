/*
 * Room row holding one date's housework totals, keyed by the date string, with a default rate of
 * 0.21.
 */
package com.alvaza.sport.db

import androidx.room.Entity

@Entity(primaryKeys = ["date"])
data class HousWork(
    override val date: String,
    override var totalTime: Long,
    override var totalCalorie: Double,
    // 单位时间的热量
    override val calorieUnit: Double = 0.21
) : SportRecord(date, totalTime, totalCalorie, calorieUnit)
