/*
 * Keeps the current level in profile settings and level records in an ObjectBox box. levelUp
 * raises the stored level by one, then tells every listener the new value. getThreshold maps a
 * level number to the amount required for it. loadLevel and saveLevel copy between the stored
 * entity and the plain bean. They return null or do nothing when the store is missing or closed.
 */
package com.draratia.app.core.level;

import cm.lib.core.im.ListenerHostImpl;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.LevelBean;
import com.draratia.app.core.bean.LevelBeanEntity;
import com.draratia.app.core.bean.LevelBeanEntity_;
import com.draratia.app.core.profile.Settings;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class LevelRepositoryImpl extends ListenerHostImpl<LevelListener> implements LevelRepository {

    /**
     * The box exists only when the holder had a store; load and save check the store before
     * touching the box.
     */
    private BoxStore store = DatabaseHolder.getStore();
    private Box<LevelBeanEntity> levelBox;
    private Settings settings;

    public LevelRepositoryImpl() {
        if (store != null) {
            levelBox = store.boxFor(LevelBeanEntity.class);
        }
        settings = ComponentFactory.getInstance().createInstance(Settings.class);
    }


    @Override
    public int levelUp() {
        // Raises the level by exactly one; two calls starting from level 2 store 3 and then 4,
        // notifying each time.
        int nextLevel = settings.getCurrentLevel() + 1;
        settings.setCurrentLevel(nextLevel);
        // Listeners run after the new level is stored, so one that reads settings sees the new
        // value.
        notifyListeners(listener -> notifyLevelUp(nextLevel, listener));
        return nextLevel;
    }


    private static void notifyLevelUp(int nextLevel, LevelListener listener) {
        listener.onLevelChanged(nextLevel);
    }

    @Override
    public int getCurrentLevel() {
        return settings.getCurrentLevel();
    }

    /**
     * Multiplier for thresholds; level 7 squares it, 1000 × 1000 = 1,000,000.
     */
    private int baseUnit = 1000;

    /**
     * Level 1 needs 1, and levels 2 to 6 need 20,000, 50,000, 100,000, 250,000 and 500,000. Level
     * 7 needs 1,000,000, and any other value, including 0 or negatives, returns Integer.MAX_VALUE.
     */
    @Override
    public int getThreshold(int nextLevel) {
        switch (nextLevel) {
            case 1:
                return 1;
            case 2:
                return baseUnit * 20;
            case 3:
                return baseUnit * 50;
            case 4:
                return baseUnit * 100;
            case 5:
                return baseUnit * 250;
            case 6:
                return baseUnit * 500;
            case 7:
                return baseUnit * baseUnit;
            default:
                //最后一级
                return Integer.MAX_VALUE;
        }
    }

    @Override
    public LevelBean loadLevel(int level) {
        if (store == null || store.isClosed()) return null;
        // Takes the first entity with that level; any others with the same level are ignored.
        LevelBeanEntity beanEntity = levelBox.query().equal(LevelBeanEntity_.level, level)
                .build()
                .findFirst();
        if (beanEntity != null) {
            // Only the level and the creation time are copied into the returned bean.
            LevelBean bean = new LevelBean();
            bean.setLevel(beanEntity.getLevel());
            bean.setCreatTime(beanEntity.getCreatTime());
            return bean;
        }
        return null;
    }

    @Override
    public void saveLevel(LevelBean levelBean) {
        if (store == null || store.isClosed()) return;
        // A new entity is built from the bean on each call, copying only the level and the
        // creation time.
        LevelBeanEntity entity = new LevelBeanEntity();
        entity.setLevel(levelBean.getLevel());
        entity.setCreatTime(levelBean.getCreatTime());
        levelBox.put(entity);
    }
}
