/*
 * Stores at most one looked-up health entry per name and day in an ObjectBox box, keyed by the
 * day-start timestamp. addEntry adds to today's entry or creates it with a goal from reminder
 * settings. addEntryForDate replaces the count of a given day's entry, and findEntry looks one up.
 * Both writers save before notifying listeners with old and new progress. Every method does
 * nothing, or returns null, when the store is missing or closed.
 */
package com.draratia.app.core.entry;

import android.text.TextUtils;

import cm.lib.core.im.ListenerHostBase;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.HealthEntry;
import com.draratia.app.core.bean.HealthEntry_;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 运动数据 + 行为数据
 */
public class StepEntryStore extends ListenerHostBase<EntryListener> implements EntryService {

    /**
     * Taken from the shared holder at construction; box stays null when there is no store, which
     * the per-method store guards cover.
     */
    private BoxStore store = DatabaseHolder.getStore();
    private Box<HealthEntry> box;

    public StepEntryStore() {
        if (store != null) {
            box = store.boxFor(HealthEntry.class);
        }
    }

    @Override
    public void addEntry(String entryName, int addCount) {

        // Returns silently when the store is missing or closed; box is only set when a store
        // existed at construction.
        if (store == null || store.isClosed()) return;

        int oldProgress = 0;

        // findEntry normalizes the current time to the day start, so any call within one day
        // reaches the same entry.
        HealthEntry entry = findEntry(entryName, TimeUtils.getNow());
        // A new entry gets its goal from reminder settings, using the per-name default only when
        // no settings object exists. Every name gets the same calorie value, 0.5 × 25 = 12.5.
        if (entry == null) {
            if (TextUtils.equals(entryName, "pull_drink")) {
                //默认8杯水
                entry = createEntry(entryName, getGoal(entryName, 8), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "pull_fruit")) {
                //默认200g水果
                entry = createEntry(entryName, getGoal(entryName, 200), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "pull_breath")) {
                //默认1次
                entry = createEntry(entryName, getGoal(entryName, 1), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "pull_neck")) {
                //默认1次
                entry = createEntry(entryName, getGoal(entryName, 1), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "pull_stretch")) {
                //默认1次 拉伸
                entry = createEntry(entryName, getGoal(entryName, 1), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "pull_plank")) {
                //默认1次 平板支撑
                entry = createEntry(entryName, getGoal(entryName, 1), addCount, 0.5f * 25);
            } else if (TextUtils.equals(entryName, "tips_sleep")) {
                //默认8*60*60*1000 睡眠时长
                entry = createEntry(entryName, getGoal(entryName, 8 * 60 * 60 * 1000), addCount, 0.5f * 25);
            } else {
                // Unknown names fail before anything is written or any listener is told.
                throw new IllegalArgumentException("Illegal entry name : " + entryName);
            }
            oldProgress = 0;
        } else {
            // The stored progress value plus addCount becomes the count; for example, progress 3
            // and addCount 2 set a count of 5.
            oldProgress = entry.getProgressValue();
            entry.setCount(oldProgress + addCount);
        }

        // Saved before notifying, so listeners reading the box see the new value; the same put
        // also inserts a newly created entry.
        box.put(entry);

        // New progress is read back from the entry rather than computed here.
        int newProgress = entry.getProgressValue();

        // Copied into an effectively final local so the lambda can capture it.
        int finalOldProgress = oldProgress;
        // Every listener is called with updateDB set to false.
        notifyListeners(listener -> notifyListener(entryName, finalOldProgress, newProgress, false, listener));

    }

    private static void notifyListener(String entryName, int old, int current, boolean updateDB, EntryListener listener) {
        listener.onEntryChanged(entryName, old, current, updateDB);
    }


    /**
     * defaultGoal is returned only when no ReminderSettings instance can be created.
     */
    private int getGoal(String entryName, int defaultGoal) {
        // A fresh settings object is requested from the factory on each call.
        ReminderSettings settings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);
        if (settings == null) {
            return defaultGoal;
        }
        return settings.getGoal(entryName);
    }

    /**
     * Builds an unsaved entry dated today; the caller must put it into the box.
     */
    private HealthEntry createEntry(String entryName, int goal, int count, float calories) {
        HealthEntry entry = new HealthEntry();
        // Dated at the day start, the key findEntry and addEntryForDate look entries up by.
        entry.setEntryName(entryName)
                .setDate(TimeUtils.getDayStart(TimeUtils.getNow()))
                .setGoal(goal)
                .setCount(count)
                .setCalories(calories);
        return entry;
    }

    @Override
    public void addEntryForDate(String entryName, int count, long date) {
        if (store == null || store.isClosed()) return;

        int oldProgress = 0;
        HealthEntry entry;

        // Normalizing to the day start matches the key used by createEntry and findEntry, so any
        // time on a day selects that day's entry.
        long dateStart = TimeUtils.getDayStart(date);
        List<HealthEntry> data = box.query().equal(HealthEntry_.date, dateStart)
                .equal(HealthEntry_.entryName, entryName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find();
        // When the day has no entry, one is created with a default goal of 8 × 60 × 60 × 1000 =
        // 28,800,000 and then redated from today to the requested day.
        if (data.size() == 0) {
            entry = createEntry(entryName, getGoal(entryName, 8 * 60 * 60 * 1000), count, 0.5f * 25);
            entry.setDate(dateStart);
        } else {
            entry = data.get(0);
            oldProgress = entry.getProgressValue();
            // Unlike addEntry, the given count replaces the stored count instead of adding to it.
            entry.setCount(count);
        }

        box.put(entry);

        int finalOldProgress = oldProgress;
        HealthEntry finalEntry = entry;
        // Progress is read from the saved entry inside each callback, at the time the listener
        // runs.
        notifyListeners(listener -> notifyListenerWithEntry(entryName, finalOldProgress, finalEntry, false, listener));

    }

    private static void notifyListenerWithEntry(String entryName, int old, HealthEntry entry, boolean updateDB, EntryListener listener) {
        listener.onEntryChanged(entryName, old, entry.getProgressValue(), updateDB);
    }

    @Override
    public HealthEntry findEntry(String entryName, long date) {

        // Null here means the store is missing or closed; it also means no match further down.
        if (store == null || store.isClosed()) return null;

        QueryBuilder<HealthEntry> builder = box.query();
        if (builder == null) return null;

        // Matches the exact day-start timestamp and the exact-case name; when several match, the
        // first after ordering by date is returned.
        List<HealthEntry> result = builder.equal(HealthEntry_.date, TimeUtils.getDayStart(date))
                .equal(HealthEntry_.entryName, entryName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(HealthEntry_.date)
                .build()
                .find();


        return result.isEmpty() ? null : result.get(0);
    }
}
