/*
 * Contract for a step counter that accepts step changes, notifies StepListener callbacks and
 * reports a stored maximum step.
 */
package com.draratia.app.core.steps;

import cm.lib.core.in.g;
import cm.lib.core.in.i;

public interface StepCounter extends g, i<StepListener> {
    void onStepsChanged(int steps);
    void notifyListeners();
    int  getMaxStep();
}
