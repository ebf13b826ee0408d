/*
 * Logs changes to height, weight, distance unit and notification settings. Height and weight map
 * type 1 to unit code 2 and any other type to 1. The distance unit maps type 1 to mile and
 * anything else to km.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import org.json.JSONObject;

public class SettingTracker {

    public static void trackHeightChange(String text, int type) {
        int unit = 1;
        if (type == 1) {
            unit = 2;
        }
        JSONObject params = new JSONObject();
        // String.valueOf returns a String unchanged, except that null becomes the text "null".
        JsonUtils.put(params, "text", String.valueOf(text));
        JsonUtils.put(params, "unit", String.valueOf(unit));
        EventTracker.log("setting", "height", params);
    }

    public static void trackWeightChange(float weight, int type) {
        int unit = 1;
        if (type == 1) {
            unit = 2;
        }
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "text", String.valueOf(weight));
        JsonUtils.put(params, "unit", String.valueOf(unit));
        EventTracker.log("setting", "weight", params);
    }

    public static void trackUnitChange(int type) {
        String unit = "km";
        if (type == 1) {
            unit = "mile";
        }

        JSONObject params = new JSONObject();
        JsonUtils.put(params, "unit", unit);
        EventTracker.log("setting", "unit", params);
    }

    public static void trackNotificationSetting() {
        EventTracker.log("setting", "notification", null);
    }

    public static void trackNotificationSwitch(int type, boolean isOpen) {


        JSONObject params = new JSONObject();
        JsonUtils.put(params, "action", isOpen ? "open" : "close");
        // Type 0 logs under switch and any other type under bar; the action is open or close
        // according to isOpen.
        EventTracker.log("notification", type == 0 ? "switch" : "bar", params);
    }
}
