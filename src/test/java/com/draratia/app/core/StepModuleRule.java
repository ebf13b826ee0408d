/*
 * A JUnit rule that gives each test its own start of the step module, plus helpers that feed the
 * module data. before adds a step counter sensor to the shadow SensorManager ahead of
 * AppInitializer.init, so the module sees one when it starts. The helpers write hourly rows
 * straight into the store and send step counter events. drain takes turns waiting on the library's
 * worker thread and idling the main looper, so results produced asynchronously can be asserted.
 */
package com.draratia.app.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.draratia.app.AppInitializer;
import com.draratia.app.core.bean.DailyActiveTimeEntity;
import com.draratia.app.core.bean.DailyStepCountEntity;
import com.draratia.app.utils.TimeUtils;

import org.junit.Assume;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import io.objectbox.BoxStore;
import io.objectbox.internal.NativeLibraryLoader;

/**
 * The manifest's HApplication starts the step module at every start (ModuleFactory creates
 * com.talletra.app.ModelApplication, which runs AppInitializer.init). ComponentFactory is a
 * process-wide singleton that outlives each test's application, so the module is started again
 * here with a fresh factory and store, and the store is closed afterwards.
 */
public class StepModuleRule extends ExternalResource {
    /**
     * When false, before does nothing, while after still closes the store and clears the factory.
     */
    private final boolean restart;

    public StepModuleRule() {
        this(true);
    }

    /** restart false keeps the module as the application's start left it. */
    public StepModuleRule(boolean restart) {
        this.restart = restart;
    }

    @Override
    protected void before() throws Exception {
        if (!restart) return;
        // Closes the store the earlier start opened, so init runs with none open.
        closeStore();
        // Clearing the singleton makes init set up a new factory instead of reusing the one from
        // an earlier application.
        setFactory(null);
        // the device has a step counter, as a phone does (the app's own start ran before it came)
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        closeStore();
        try {
            setFactory(null);
        } catch (ReflectiveOperationException e) {
            // after cannot throw checked exceptions, so a reflection failure is rethrown as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static void closeStore() {
        BoxStore store = DatabaseHolder.getStore();
        // With no store open there is nothing to close.
        if (store != null) store.close();
    }

    /** Skips the test only where ObjectBox has no native library (Linux arm64). */
    public static void assumeObjectBox() {
        try {
            NativeLibraryLoader.ensureLoaded();
        } catch (LinkageError e) {
            // A LinkageError becomes an assumption failure, which JUnit reports as a skipped test,
            // not a failed one.
            Assume.assumeNoException("ObjectBox native library not loaded", e);
        }
    }

    /** Waits for the library's worker thread, then runs what it posted to the main thread. */
    public static void drain() throws InterruptedException {
        // Repeating the round covers work that main-thread callbacks hand back to the worker, up
        // to three such hops.
        for (int round = 0; round < 3; round++) {
            CountDownLatch idle = new CountDownLatch(1);
            new LevelObservable().execute(new LevelCallback() {
                @Override
                public void onRun() {
                    idle.countDown();
                }
            });
            // Waits at most five seconds; if the latch never counts down, the main looper is idled
            // anyway.
            idle.await(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Stores a step row for the hour holding hourMillis. */
    public static void putSteps(long hourMillis, int steps) {
        DailyStepCountEntity row = new DailyStepCountEntity();
        // The row is keyed to the start of the hour, so any time inside that hour gives the same
        // key.
        row.setDayTime(TimeUtils.getHourStartTime(hourMillis));
        row.setStepCount(steps);
        DatabaseHolder.getStore().boxFor(DailyStepCountEntity.class).put(row);
    }

    /** Stores an active-time row for the hour holding hourMillis. */
    public static void putActiveTime(long hourMillis, long millis) {
        DailyActiveTimeEntity row = new DailyActiveTimeEntity();
        row.setDayTime(TimeUtils.getHourStartTime(hourMillis));
        row.setActiveTime(millis);
        DatabaseHolder.getStore().boxFor(DailyActiveTimeEntity.class).put(row);
    }

    /** The device's step counter reads total (steps since boot) at seconds after boot; the counter then reloads. */
    public static void sendStepCounter(int total, long seconds) throws InterruptedException {
        SensorManager sensors = sensors();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{total}).setTimestamp(seconds * 1000000000L).build());
        // drain lets the counter finish handling the reading before the test reads the results.
        drain();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Sets ComponentFactory's private static instance field directly; the rule passes null to drop
     * the current factory.
     */
    private static void setFactory(Object value) throws ReflectiveOperationException {
        Field field = ComponentFactory.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, value);
    }
}
