/*
 * Holds a plank duration in plankTime and a long value named data, plus an id. PlankBeanCursor
 * fills that id through setId after each put.
 */
package com.draratia.app.core.bean;

public class PlankBean {
    private long data;
    private int plankTime;

    private long id;

    public int getPlankTime() {
        return plankTime;
    }

    public void setPlankTime(int plankTime) {
        this.plankTime = plankTime;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
