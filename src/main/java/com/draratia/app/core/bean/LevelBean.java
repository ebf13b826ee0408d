/*
 * Holds a level number and its creation time as a plain mutable bean with no id field. Nothing in
 * these files stores it.
 */
package com.draratia.app.core.bean;

public class LevelBean {

    // 创建level的时间,
    private long creatTime;
    private int level;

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
