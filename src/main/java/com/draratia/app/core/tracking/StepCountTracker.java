/*
 * Registers a callback with the library's level observable. The callback samples today's active
 * time and rolling step count in onStart and logs them in onStop. Each call to reportStepCount
 * registers another callback.
 */
package com.draratia.app.core.tracking;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import cm.lib.core.in.ObjectFactory;
import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.utils.TimeUtils;

import org.json.JSONObject;

public class StepCountTracker {
    public static void reportStepCount() {
        //计算一天中步数统计
        LevelObservable levelObservable = AppComponentsLib.getFactory().createInstance(LevelObservable.class);
        levelObservable.register(new LevelCallback() {

            private long activeTime;
            private int stepCount;

            @Override
            public void onStart() {
                ObjectFactory objectFactory = ComponentFactory.getInstance();
                StepStats stats = objectFactory.createInstance(StepStats.class);
                ActiveTimeStats activeTimeStats = objectFactory.createInstance(ActiveTimeStats.class);
                // Both values are captured in onStart; onStop logs these snapshots rather than
                // fresh readings.
                activeTime = activeTimeStats.getActiveTimeOfDay(TimeUtils.getNow());
                stepCount = stats.getRollingDayStepCount();
            }

            @Override
            public void onStop() {
                // Nothing is logged when the active time is zero, which also covers onStop running
                // before onStart, because the field starts at zero.
                if (activeTime == 0) {
                    return;
                }
                JSONObject params = new JSONObject();
                // Integer division by 1000 truncates, so 90,500 becomes 90.
                JsonUtils.put(params, "time", activeTime / 1000);
                JsonUtils.put(params, "number", stepCount);
                EventTracker.log("step", "count", params);
            }
        });
    }
}
