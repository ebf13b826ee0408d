package com.draratia.app.core;

import org.robolectric.RuntimeEnvironment;

import com.draratia.app.AppInitializer;
import com.draratia.app.core.bean.DailyActiveTimeEntity;
import com.draratia.app.core.bean.DailyStepCountEntity;
import com.draratia.app.utils.TimeUtils;

import org.junit.Assume;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import io.objectbox.internal.NativeLibraryLoader;

import io.objectbox.BoxStore;

/**
 * Starts the step module the way ModelApplication does (AppInitializer.init on the running
 * application) with a fresh ComponentFactory, and closes the store afterwards. The factory is a
 * process-wide singleton, so each test starts it anew.
 */
public class StepModuleRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        setFactory(null);
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        BoxStore store = DatabaseHolder.getStore();
        if (store != null) store.close();
        try {
            setFactory(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Skips the test only where ObjectBox has no native library (Linux arm64). */
    public static void assumeObjectBox() {
        try {
            NativeLibraryLoader.ensureLoaded();
        } catch (LinkageError e) {
            Assume.assumeNoException("ObjectBox native library not loaded", e);
        }
    }

    /** Waits for the library's worker thread, then runs what it posted to the main thread. */
    public static void drain() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            CountDownLatch idle = new CountDownLatch(1);
            new LevelObservable().execute(new LevelCallback() {
                @Override
                public void onRun() {
                    idle.countDown();
                }
            });
            idle.await(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Stores a step row for the hour holding hourMillis (the app has no writer of these rows). */
    public static void putSteps(long hourMillis, int steps) throws ReflectiveOperationException {
        DailyStepCountEntity row = new DailyStepCountEntity();
        set(row, "dayTime", TimeUtils.getHourStartTime(hourMillis));
        set(row, "stepCount", steps);
        DatabaseHolder.getStore().boxFor(DailyStepCountEntity.class).put(row);
    }

    /** Stores an active-time row for the hour holding hourMillis. */
    public static void putActiveTime(long hourMillis, long millis) throws ReflectiveOperationException {
        DailyActiveTimeEntity row = new DailyActiveTimeEntity();
        set(row, "dayTime", TimeUtils.getHourStartTime(hourMillis));
        set(row, "activeTime", millis);
        DatabaseHolder.getStore().boxFor(DailyActiveTimeEntity.class).put(row);
    }

    private static void set(Object row, String name, Object value) throws ReflectiveOperationException {
        Field field = row.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(row, value);
    }

    private static void setFactory(Object value) throws ReflectiveOperationException {
        Field field = ComponentFactory.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, value);
    }
}
