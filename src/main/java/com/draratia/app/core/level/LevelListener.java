/*
 * Callback for level changes; the default body does nothing, so implementers override it only when
 * needed.
 */
package com.draratia.app.core.level;

public interface LevelListener {
    default void onLevelChanged(int level) {
    }
}
