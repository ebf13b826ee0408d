/*
 * Logs a goal change with its source and the new value as text.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import org.json.JSONObject;

public class GoalTracker {

    public static void trackChange(String from, int value) {
        JSONObject params = new JSONObject();

        JsonUtils.put(params, "from", from);
        // The value is sent as a string, so 8 becomes "8".
        JsonUtils.put(params, "text", String.valueOf(value));

        EventTracker.log("goal", "change", params);
    }
}
