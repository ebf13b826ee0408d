/*
 * levelValue scales the base text size; at FONT_LEVEL_BIG, 14sp becomes 19.6sp.
 */
package com.model.base.utils

/** The text sizes a user can choose: the stored name and the scale applied to text. */
enum class FontLevel(val levelName: String, val levelValue: Float) {
    FONT_LEVEL_SMALL("small", 1.0f),
    FONT_LEVEL_MID("mid", 1.2f),
    FONT_LEVEL_BIG("big", 1.4f)
}
