/*
 * start hands one listener to the step counter sensor. Each reading is compared with the last one
 * saved in the default SharedPreferences, and the difference is added to this hour's rows in the
 * ObjectBox store. StepCounter is then told the difference, even when it is 0. The saved reading
 * outlives the process, while the last event time lives only in the instance.
 */
package com.draratia.app.core.steps;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.DailyActiveTimeEntity;
import com.draratia.app.core.bean.DailyActiveTimeEntity_;
import com.draratia.app.core.bean.DailyStepCountEntity;
import com.draratia.app.core.bean.DailyStepCountEntity_;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Records the device's step counter (a running total since boot) into the current hour's step and
 * active-time rows, then has the StepCounter reload.
 */
public class StepSensorRecorder implements SensorEventListener {

    /**
     * The previous raw reading, kept so the next event can take the difference.
     */
    private static final String KEY_BASE = "step_sensor_base";
    /**
     * Readings more than a minute apart add no active time.
     */
    private static final long   ACTIVE_GAP_MILLIS = 60000L;

    private final SharedPreferences prefs;
    /**
     * -1 until this instance sees its first event, so the first event after a restart earns no
     * active time.
     */
    private long lastReadingNanos = -1;

    private StepSensorRecorder(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Listens to the step counter; a device without one is left alone. */
    public static void start(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            manager.registerListener(new StepSensorRecorder(context), sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The cumulative count arrives as a float, and the cast drops any fraction.
        int reading = (int) event.values[0];
        // Base 1000 and reading 1030 give 30 below; after a restart, base 1030 and reading 12 give
        // 12.
        int base = prefs.getInt(KEY_BASE, -1);
        SharedPreferences.Editor editor = prefs.edit().putInt(KEY_BASE, reading);
        // The first reading only sets the base; one below the base follows a device restart.
        int steps = base < 0 ? 0 : reading < base ? reading : reading - base;
        // Event timestamps are in nanoseconds; this is the millis since the previous event, or -1
        // for the first one.
        long gap = lastReadingNanos < 0 ? -1 : (event.timestamp - lastReadingNanos) / 1000000L;
        lastReadingNanos = event.timestamp;
        // A 20 s gap counts as 20000 ms active, while a 90 s gap adds only steps.
        if (steps > 0) record(steps, gap >= 0 && gap < ACTIVE_GAP_MILLIS ? gap : 0, editor);
        // Applied last, so the new base, last_step_time and max_step are saved together.
        editor.apply();
        ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(steps);
    }

    private void record(int steps, long activeMillis, SharedPreferences.Editor editor) {
        BoxStore store = DatabaseHolder.getStore();
        // With no open store the steps are not written, though the base still moves on.
        if (store == null || store.isClosed()) return;
        long now = System.currentTimeMillis();
        long hour = TimeUtils.getHourStartTime(now);

        Box<DailyStepCountEntity> stepBox = store.boxFor(DailyStepCountEntity.class);
        // One row per hour start, which is found and added to, or created.
        DailyStepCountEntity stepRow = stepBox.query()
                .equal(DailyStepCountEntity_.dayTime, hour).build().findFirst();
        if (stepRow == null) {
            stepRow = new DailyStepCountEntity();
            stepRow.setDayTime(hour);
        }
        stepRow.setStepCount(stepRow.getStepCount() + steps);
        stepBox.put(stepRow);

        if (activeMillis > 0) {
            Box<DailyActiveTimeEntity> timeBox = store.boxFor(DailyActiveTimeEntity.class);
            DailyActiveTimeEntity timeRow = timeBox.query()
                    .equal(DailyActiveTimeEntity_.dayTime, hour).build().findFirst();
            if (timeRow == null) {
                timeRow = new DailyActiveTimeEntity();
                timeRow.setDayTime(hour);
            }
            timeRow.setActiveTime(timeRow.getActiveTime() + activeMillis);
            timeBox.put(timeRow);
        }

        int today = ComponentFactory.getInstance().createInstance(StepStats.class).getRollingDayStepCount();
        editor.putLong("last_step_time", now);
        // max_step is only ever raised.
        if (today > prefs.getInt("max_step", 0)) editor.putInt("max_step", today);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
