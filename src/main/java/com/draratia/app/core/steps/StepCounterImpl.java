/*
 * Keeps the day's step count and active time and passes them to StepListener callbacks.
 * onStepsChanged forwards the value to stepSource when one is set and then starts loadState.
 * loadState hands an l object to the a method of a new k instance. That object's a resets the day
 * and week bases, sets the period starts and reads active time and step counts from
 * ActiveTimeStats and StepStats. Its b clears the loading flag and calls notifyListeners.
 * getMaxStep reads from the default shared preferences.
 */
package com.draratia.app.core.steps;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cm.lib.a_2;
import cm.lib.core.im.e;
import cm.lib.core.in.k;
import cm.lib.core.in.l;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.listener.StepCountCallback;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.utils.TimeUtils;

public class StepCounterImpl extends e<StepListener> implements StepCounter {

    private StepCountCallback stepSource;
    private boolean loaded  = false;
    private boolean running = false;
    private int baseSteps;
    private int steps;
    private int baseHourSteps;
    private int hourSteps;
    private long lastUpdateTime = -1;
    private long rollingActiveTime = 0;
    private long hourActiveTime = 0;
    private String maxStepKey = "max_step";

    private long dayStartMillis;
    private long weekStartMillis;
    private boolean loading = false;
    private int dayStepsBase = 0;
    private int weekStepsBase = 0;

    private final Context context = ComponentFactory.getAppContext();
    private final ActiveTimeStats activeTimeStats;
    private final StepStats stepStats;
    private final k scheduler;
    private final SharedPreferences prefs;

    public StepCounterImpl() {
        cm.lib.core.in.a factory = ComponentFactory.getInstance();
        activeTimeStats          = factory.createInstance(ActiveTimeStats.class);
        stepStats                = factory.createInstance(StepStats.class);
        scheduler                = a_2.a().createInstance(k.class);
        prefs                    = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
        dayStartMillis           = 0;
        weekStartMillis          = 0;
    }

    private void loadState() {
        // loading is set here and cleared only in the callback's b, so calls made in between start
        // no second load.
        if (loading) return;
        loading = true;
        a_2.a().createInstance(k.class).a(new l() {
            @Override
            public void a() {
                dayStepsBase = 0;
                weekStepsBase = 0;
                dayStartMillis = TimeUtils.getTodayStart();
                weekStartMillis = TimeUtils.getWeekStart(System.currentTimeMillis());
                // Negative values from ActiveTimeStats are clamped to 0; for example, -1 becomes 0
                // and 5000 stays 5000. The same applies to hourActiveTime below.
                rollingActiveTime = activeTimeStats.getRollingActiveTime() < 0 ? 0 : activeTimeStats.getRollingActiveTime();
                hourActiveTime = activeTimeStats.getCurrentHourActiveTime() < 0 ? 0 : activeTimeStats.getCurrentHourActiveTime();
                // steps and hourSteps start equal to their bases, which keep the loaded values.
                steps = baseSteps = stepStats.getRollingDayStepCount();
                hourSteps = baseHourSteps = stepStats.getCurrentHourStepCount();
            }

            @Override
            public void b() {
                loading = false;
                notifyListeners();
            }
        });
    }

    @Override
    public void onStepsChanged(int steps) {
        // The reload starts whether or not a step source is set.
        if (stepSource != null) stepSource.onValue(steps);
        loadState();
    }

    private void pushSteps(StepListener listener) { listener.onStepsChanged(steps); }
    @Override
    public void notifyListeners() {
        a(this::pushSteps);
        a(this::pushTotal);
    }

    /**
     * The total sent to listeners is rollingActiveTime, not hourActiveTime.
     */
    private void pushTotal(StepListener listener) { listener.onTotalChanged(rollingActiveTime); }

    @Override
    public int getMaxStep() {
        // Returns 0 when nothing is stored under "max_step".
        return prefs.getInt(maxStepKey, 0);
    }
}
