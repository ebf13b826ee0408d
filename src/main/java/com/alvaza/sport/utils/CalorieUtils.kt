/*
 * Adds and scales calorie values through BigDecimal, so decimal inputs are summed and multiplied
 * without binary floating-point drift, and are converted back to Double only at the end.
 */
package com.alvaza.sport.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Calorie arithmetic in decimal, so sums such as 0.1 + 0.2 come out as 0.3.
 */
object CalorieUtils {

    fun add(first: Double, second: Double): Double {
        return BigDecimal.valueOf(first).add(BigDecimal.valueOf(second)).toDouble()
    }

    /**
     * seconds times the calories of one second, rounded half up to scale decimals. Example: 10
     * seconds at 0.23 gives 2.3.
     */
    fun calculate(seconds: Long, calorieUnit: Double, scale: Int): Double {
        return BigDecimal.valueOf(seconds).multiply(BigDecimal.valueOf(calorieUnit))
            .setScale(scale, RoundingMode.HALF_UP).toDouble()
    }
}
