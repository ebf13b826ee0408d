/*
 * Keeps registered views in a list, each at most once; setFontLevel calls updateFontSize on each
 * one and does not pass the level on.
 */
package com.draratia.app.core.font;

import com.draratia.app.utils.FontLevel;

import java.util.ArrayList;
import java.util.List;

public class FontChangeRegistryImpl implements FontChangeRegistry {
    private final List<FontSizeAware> views = new ArrayList<>();

    @Override
    public void setFontLevel(FontLevel level) {
        // Iterates a copy, so a view may unregister itself while being updated.
        for (FontSizeAware view : new ArrayList<>(views)) {
            view.updateFontSize();
        }
    }

    @Override
    public void register(FontSizeAware view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    @Override
    public void unregister(FontSizeAware view) {
        views.remove(view);
    }
}
