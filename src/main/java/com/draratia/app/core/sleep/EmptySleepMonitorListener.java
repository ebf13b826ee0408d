/*
 * Implements every SleepMonitorListener callback with an empty body, so it can be passed wherever
 * a listener is required but sleep events should be ignored.
 */
package com.draratia.app.core.sleep;

/**
 * 空实现
 */

public class EmptySleepMonitorListener implements SleepMonitorListener {


    @Override
    public void onSleepStart(float x, float y) {

    }

    @Override
    public void onSleepEnd(float x, float y) {

    }

    @Override
    public void onDeepSleep(float x, float y) {

    }

    @Override
    public void onLightSleep(float x, float y) {

    }

    @Override
    public void onAwake(float x, float y) {

    }

    @Override
    public void onRestless(float x, float y) {

    }
}
