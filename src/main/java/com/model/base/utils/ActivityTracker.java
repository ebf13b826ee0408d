/*
 * Tracks, through application lifecycle callbacks, whether any activity is started and which
 * activities exist. getInstance returns one shared instance, which AppInitializer registers. The
 * started and stopped callbacks move a counter: isForeground turns true once it reaches one and
 * false when it drops to zero or below.
 */
package com.model.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private int startedCount; //计数，判断前后台

    private boolean isForeground = false;

    /**
     * onActivityCreated skips an activity that is already listed, so each activity appears once
     * until onActivityDestroyed removes it.
     */
    private List<Activity> activities = new LinkedList<>();

    public boolean isForeground() {
        return isForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount >= 1) {
            isForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // For example, two started activities give a count of 2. Stopping one leaves 1, and the
        // app stays in the foreground; stopping the second gives 0 and marks it background.
        startedCount--;
        if (startedCount <= 0) {
            isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
