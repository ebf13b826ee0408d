/*
 * The font change registry calls updateFontSize on each registered implementer.
 */
package com.draratia.app.core.font;

/** A view that re-applies its text size when the font level changes. */
public interface FontSizeAware {
    void updateFontSize();
}
