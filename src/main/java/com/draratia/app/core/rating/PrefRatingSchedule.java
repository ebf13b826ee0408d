/*
 * Stores when the rating prompt next becomes due in default shared preferences and reports whether
 * that moment has passed.
 */
package com.draratia.app.core.rating;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draratia.app.core.ComponentFactory;

import java.util.Calendar;

public class PrefRatingSchedule implements RatingSchedule {

    private SharedPreferences preferences;

    public PrefRatingSchedule(){
        initPreferences();
    }

    private void initPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
    }

    @Override
    public boolean isRatingDue() {
        // Both methods rebuild preferences if the field is null before they use it.
        if(preferences==null){
            initPreferences();
        }
        long next = preferences.getLong("next_rating_time", -1L);
        // -1 means nothing has been scheduled yet, so the prompt is never due until
        // scheduleNextRating has run once.
        if (next == -1L){
            return false;
        }
        return System.currentTimeMillis()>=next;
    }

    @Override
    public void scheduleNextRating() {

        final Calendar calendar = Calendar.getInstance();
        // Truncates to local midnight today and then adds five days. Called at 15:30 on day 10, it
        // stores 00:00 on day 15.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.DAY_OF_YEAR, 5);

        if(preferences==null){
            initPreferences();
        }

        preferences.edit().putLong("next_rating_time", calendar.getTimeInMillis()).apply();
    }
}
