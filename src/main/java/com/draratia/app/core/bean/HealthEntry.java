/*
 * Holds one health entry, with a name, goal, progress count and date, and lets callers fill it
 * through chained setters that each return this as an EntryBuilder. HealthEntryCursor reads the
 * getters when storing the entry and writes the assigned id into _id.
 */
package com.draratia.app.core.bean;

import com.draratia.app.core.entry.EntryBuilder;

public class HealthEntry implements EntryBuilder {
    public long _id;
    private String entryName;
    private int goal;
    private int progressValue;
    /**
     * Starts at 12.5 and changes only through setCalories; no getter in this class reads it back.
     */
    private float calories = 12.5f;
    private long date;

    public HealthEntry() {
    }

    public String getEntryName() {
        return this.entryName;
    }

    public EntryBuilder setEntryName(String name) {
        this.entryName = name;
        return this;
    }

    public int getGoal() {
        return this.goal;
    }

    @Override
    public EntryBuilder setGoal(int goal) {
        this.goal = goal;
        return this;
    }

    public int getProgressValue() {
        return this.progressValue;
    }

    @Override
    public EntryBuilder setCount(int progressValue) {
        this.progressValue = progressValue;
        return this;
    }

    @Override
    public EntryBuilder setCalories(float calories) {
        this.calories = calories;
        return this;
    }

    public long getDate() {
        return date;
    }

    @Override
    public EntryBuilder setDate(long date) {
        this.date = date;
        return this;
    }
}
