/*
 * Logs a splash create event with no parameters.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;

public class SplashTracker {
    public static void trackCreate() {
        EventTracker.log("splash", "create", null);
    }
}
