/*
 * Logs an exit create event with no parameters.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;

public class ExitTracker {

    public static void trackCreate() {
        EventTracker.log("exit", "create", null);
    }
}
