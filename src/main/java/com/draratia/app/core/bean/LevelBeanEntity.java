/*
 * Holds a level and its creation time together with a long id. LevelBeanEntityCursor reads these
 * through the getters on put and writes the assigned id back with setId.
 */
package com.draratia.app.core.bean;

public class LevelBeanEntity {
    private long id;

    private int level;

    private long creatTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
