/*
 * Room row holding one date's running totals, keyed by the date string, with a default rate of
 * 0.25.
 */
package com.alvaza.sport.db

import androidx.room.Entity

@Entity(primaryKeys = ["date"])
data class Running(
    override val date: String,
    override var totalTime: Long,
    override var totalCalorie: Double,
    // 单位时间的热量
    override val calorieUnit: Double = 0.25
) : SportRecord(date, totalTime, totalCalorie, calorieUnit)
