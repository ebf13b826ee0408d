/*
 * Logs notification show events, tagging each one with a session id, the notification type, and
 * the phone's time formatted at the moment of the call.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import com.draratia.app.utils.TimeUtils;

import org.json.JSONObject;

public class NotificationTracker {

    public static void trackShow(String type) {
        JSONObject params = buildParams(type);
        EventTracker.log("notification", "show", params);
    }

    private static JSONObject buildParams(String type) {
        String sid = getSessionId();
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj, "s_id", sid);
        JsonUtils.put(obj, "type", type);
        // The time comes from the system clock rather than TimeUtils.getNow; TimeUtils only
        // formats it.
        JsonUtils.put(obj, "phonetime", TimeUtils.formatTime(System.currentTimeMillis()));
        return obj;
    }

    private static String getSessionId() {
        return "";
    }
}
