package com.draratia.app.core.stats;

/**
 * steps is the all-time total sent by StepStore.notifyStepsChanged.
 */
public interface StepListener {

    //步数回调
    default void onStepsChanged(int steps) {
        // do nothing
    }
}
