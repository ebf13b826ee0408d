/*
 * Contract for the user's level: advancing and reading it, per-level thresholds, and saving and
 * loading level records, with change listeners.
 */
package com.draratia.app.core.level;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.ListenerHost;

import com.draratia.app.core.bean.LevelBean;

public interface LevelRepository extends CoreObject, ListenerHost<LevelListener> {

    int levelUp();

    int getCurrentLevel();

    int getThreshold(int level);

    LevelBean loadLevel(int level);

    void saveLevel(LevelBean levelBean);
}
