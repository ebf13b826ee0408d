/*
 * Three sizes from small to big, so ordinal gives 0, 1 and 2.
 */
package com.draratia.app.utils;

/** The font sizes the font-size event can choose. */
public enum FontLevel {
    FONT_LEVEL_SMALL,
    FONT_LEVEL_MID,
    FONT_LEVEL_BIG
}
