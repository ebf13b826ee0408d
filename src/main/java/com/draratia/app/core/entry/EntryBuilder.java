/*
 * Fluent setter contract for health entry fields, each returning the builder for chaining.
 */
package com.draratia.app.core.entry;

public interface EntryBuilder {

    EntryBuilder setCalories(float calories);

    EntryBuilder setGoal(int goal);

    EntryBuilder setDate(long date);

    EntryBuilder setCount(int count);
}
