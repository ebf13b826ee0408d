/*
 * Logs screen-show events for the main, achievement, level, trends and setting screens. The
 * achievement and level events also send a from value; the others send no parameters.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import org.json.JSONObject;

public class PageTracker {
    public static void trackMainShow() {
        EventTracker.log("main", "show", null);
    }

    public static void trackAchievementShow(String from) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "from", from);
        EventTracker.log("achievement", "show", param);
    }

    public static void trackLevelShow(String from) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "from", from);
        EventTracker.log("level", "show", param);
    }

    public static void trackTrendsShow() {
        EventTracker.log("trends", "show", null);
    }

    public static void trackSettingShow() {
        EventTracker.log("setting", "show", null);

    }
}
