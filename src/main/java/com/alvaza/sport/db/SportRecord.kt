/*
 * Base class declaring the date, time, calorie and per-unit rate fields that the activity entities
 * override.
 */
package com.alvaza.sport.db

open class SportRecord(
    open val date: String,
    open var totalTime: Long,
    open var totalCalorie: Double,
    open val calorieUnit: Double // 单位时间的热量
)
