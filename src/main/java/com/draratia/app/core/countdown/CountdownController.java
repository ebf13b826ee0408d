package com.draratia.app.core.countdown;

import cm.lib.core.in.ManagedObject;
import cm.lib.core.in.ObservableObject;

/**
 * attachView prepares sounds and timers; finish records and shows the elapsed time; reset drops
 * the view and stops the timers.
 */
public interface CountdownController extends ManagedObject, ObservableObject<Object> {
    void attachView(CountdownView view);
    void finish();
    void reset();
    long getElapsedMillis();
}
