/*
 * Callbacks for step updates: a step count and, in onTotalChanged, a time in milliseconds, which
 * StepCounterImpl fills with its rolling active time.
 */
package com.draratia.app.core.steps;

/**
 * 计步监听
 */
public interface StepListener {
    void onStepsChanged(int steps);
    void onTotalChanged(long millis);
}
