/*
 * Stores plank durations in an ObjectBox box and keeps the first and last recorded days in default
 * shared preferences. recordPlankTime updates both preference keys, then puts a PlankBean stamped
 * with today and notifies PlankListener observers. getPlankTimeOn queries the same box by day. The
 * store is fetched once in the constructor, so reads and writes are skipped while it is null or
 * closed.
 */
package com.draratia.app.core.countdown;

import android.preference.PreferenceManager;

import cm.lib.core.im.SimpleObservable;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.PlankBean;
import com.draratia.app.core.bean.PlankBean_;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Each recorded time is stored with today's date in ObjectBox. The first and last days with a
 * recording are kept in the default shared preferences.
 */
public class DefaultPlankRecorder extends SimpleObservable<PlankRecorder.PlankListener> implements PlankRecorder {

    /**
     * Null when DatabaseHolder has no store at construction; plankBox then stays null as well.
     */
    private BoxStore boxStore;
    private Box<PlankBean> plankBox;

    public DefaultPlankRecorder(){
        boxStore = DatabaseHolder.getStore();
        if (boxStore != null) {
            plankBox = boxStore.boxFor(PlankBean.class);
        }
    }

    @Override
    public void recordPlankTime(int time) {
        // A zero duration is dropped before preferences or the box are touched, so a run with no
        // elapsed time stores nothing.
        if (time==0) {
            return;
        }
        // only when the database is open
        if (boxStore != null && !boxStore.isClosed()) {
            long today = TimeUtils.getToday();
            long firstDay = getFirstPlankTime();
            if (firstDay == -1) {
                PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext()).edit()
                        .putLong("first_plank_time", today).apply();
            } else {
                if (today < firstDay) {
                    PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext()).edit()
                            .putLong("first_plank_time", today).apply();
                }
            }
            // getLastPlankTime never returns less than today, so this holds only when the stored
            // last day is today or earlier; a stored later day is left in place.
            if (today >= getLastPlankTime()) {
                PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext()).edit()
                        .putLong("last_plank_time", today).apply();
            }
            PlankBean plankBean = new PlankBean();
            plankBean.setPlankTime(time);
            plankBean.setData(TimeUtils.getToday());

            plankBox.put(plankBean);
            notifyListeners(PlankListener::onChanged);
        }
    }

    @Override
    public int getPlankTimeOn(long day) {
        if (boxStore != null && !boxStore.isClosed()) {
            // When the store is missing or closed, or no entry matches day, the method
            // returns 0.
            PlankBean plankBean = plankBox.query().equal(PlankBean_.data, day).orderDesc(PlankBean_.plankTime).build().findFirst();
            // The query sorts plankTime descending, so findFirst yields the longest duration for
            // that day, e.g. 30000 when 20000 and 30000 were stored.
            if (plankBean != null) {
                return plankBean.getPlankTime();
            }
        }
        return 0;
    }

    /**
     * Raises the stored last day to today, so an absent key or a past day both yield today.
     */
    public long getLastPlankTime() {
        long today = TimeUtils.getToday();
        long lastDay = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext())
                .getLong("last_plank_time", today);

        if (lastDay < today) {
            lastDay = today;
        }

        return lastDay;
    }

    /**
     * Returns the stored first day; when the key is absent it writes today and returns that, so
     * later calls find a value.
     */
    public long getFirstPlankTime() {
        long firstDay = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext())
                .getLong("first_plank_time", -1);
        if (firstDay == -1) {
            firstDay = TimeUtils.getToday();
            PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext()).edit()
                    .putLong("first_plank_time", firstDay).apply();
        } else {
            firstDay = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext())
                    .getLong("first_plank_time", -1);
        }

        return firstDay;
    }
}
