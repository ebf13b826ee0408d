/*
 * Shows the home data dialog over the given activity, then records in default shared preferences a
 * timestamp one calendar day before the current time. Both dependencies are fetched in the
 * instance initializer, so the component factory and application context must be ready before
 * construction.
 */
package com.draratia.app.core.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.main.home.YesterdayDataDialog;
import com.draratia.app.utils.TimeUtils;

import java.util.Calendar;

public class YesterdayDataHelper implements YesterdayDialogHost {

    private final LevelRepository levelRepository;
    private final SharedPreferences prefs;

    {
        levelRepository = ComponentFactory.getInstance().createInstance(LevelRepository.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
    }

    @Override
    public void showDialog(androidx.appcompat.app.AppCompatActivity activity) {
        new YesterdayDataDialog(activity).show();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.getNow());
        // Calendar.add carries across month and year borders, so a current time on 1 January
        // yields 31 December of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        prefs.edit().putLong("yesterday_data_last_show_time", calendar.getTimeInMillis()).apply();
    }
}
