/*
 * Views add and remove themselves here, and a setFontLevel call makes every registered view
 * re-apply its size.
 */
package com.draratia.app.core.font;

import com.draratia.app.utils.FontLevel;

import cm.lib.core.in.g;

/** Tells the registered views when the font level changes. */
public interface FontChangeRegistry extends g {
    /** The views read the chosen size themselves when told (FontUtils). */
    void setFontLevel(FontLevel level);

    void register(FontSizeAware view);

    void unregister(FontSizeAware view);
}
