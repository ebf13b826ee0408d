/*
 * Logs a click on a daily item with its type and source.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyTracker {
    public static void trackItemClick(String type, String from) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.log("daily", "click_item", params);
    }
}
