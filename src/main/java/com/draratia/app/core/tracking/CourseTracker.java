/*
 * Logs course playback events under the course category, sending the course id, exercise, calories
 * and duration as string parameters. The next, previous, exercise and break events share one
 * builder. The exit event is built separately and also carries its source.
 */
package com.draratia.app.core.tracking;

import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import org.json.JSONObject;

public class CourseTracker {

    public static void trackNext(String cid, int exercise, float cal, int duration) {
        sendCourseEvent("next", cid, exercise, cal, duration);
    }

    public static void trackPrevious(String cid, int exercise, float cal, int duration) {
        sendCourseEvent("previous", cid, exercise, cal, duration);
    }

    public static void trackExercise(String cid, int exercise, float cal, int duration) {
        sendCourseEvent("exercise", cid, exercise, cal, duration);
    }

    public static void trackBreak(String cid, int exercise, float cal, int duration) {
        sendCourseEvent("break", cid, exercise, cal, duration);
    }

    /**
     * The exercise parameter is filled from index; the exercise argument is not included in this
     * event.
     */
    public static void trackExit(String cid, int exercise, int index, float cal, int duration, String from) {
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "cid", cid);
        JsonUtils.put(params, "exercise", index + "");
        JsonUtils.put(params, "cal", cal + "");
        JsonUtils.put(params, "duration", duration + "");
        JsonUtils.put(params, "from", from + "");
        EventTracker.log("course", "exit", params);
    }

    private static void sendCourseEvent(String action, String cid, int exercise, float cal, int duration) {

        JSONObject params = new JSONObject();
        // Appending an empty string turns each value into text, so a null cid is sent as the
        // string "null".
        JsonUtils.put(params, "cid", cid + "");
        JsonUtils.put(params, "exercise", exercise + "");
        JsonUtils.put(params, "cal", cal + "");
        JsonUtils.put(params, "duration", duration + "");

        EventTracker.log("course", action, params);
    }
}
