/*
 * Declares callbacks, one for each sleep state change, and each takes the same pair of floats x
 * and y. EmptySleepMonitorListener implements all of them as no-ops.
 */
package com.draratia.app.core.sleep;

public interface SleepMonitorListener {

    /**
     * 睡眠开始
     */
    void onSleepStart(float x , float y);

    /**
     * 睡眠结束
     */
    void onSleepEnd(float x , float y);

    /**
     * 深睡眠
     */
    void onDeepSleep(float x , float y);
    /**
     * 浅睡眠
     */
    void onLightSleep(float x , float y);

    /**
     * 觉醒
     */
    void onAwake(float x, float y);

    /**
     * 躁动
     */
    void onRestless(float x , float y);


}
