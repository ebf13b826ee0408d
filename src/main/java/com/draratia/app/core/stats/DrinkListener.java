/*
 * Listener that receives a cup count, with a default body that does nothing so implementers may
 * leave it out.
 */
package com.draratia.app.core.stats;

public interface DrinkListener {

    default void onDrinkCupsChanged(int cups) {
        //do nothing
    }
}
