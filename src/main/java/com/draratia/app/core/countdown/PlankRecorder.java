/*
 * Contract for storing plank durations and reading one day's value, with listeners told after each
 * change.
 */
package com.draratia.app.core.countdown;

import cm.lib.core.in.ManagedObject;
import cm.lib.core.in.ObservableObject;

public interface PlankRecorder extends ManagedObject, ObservableObject<PlankRecorder.PlankListener> {

    void recordPlankTime(int time);

    int getPlankTimeOn(long day);

    interface PlankListener{

        void onChanged();
    }
}
