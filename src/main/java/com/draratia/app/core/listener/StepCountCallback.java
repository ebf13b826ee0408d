/*
 * Callback interface that hands one int step value to whoever implements it.
 */
package com.draratia.app.core.listener;

public interface StepCountCallback {

    void onValue(int step);
}
