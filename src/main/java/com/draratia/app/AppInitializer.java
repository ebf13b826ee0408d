/*
 * Sets up the app's process-wide services in a fixed order from one static init call that receives
 * the Application. The application is stored as the shared context first, because every later step
 * reads it back through ComponentFactory.getAppContext. ActivityTracker is then registered, and
 * ComponentFactory is installed as the library's factory. The remaining steps open the database,
 * start step recording and the training sound pool, register the receivers and AchievementChecker,
 * start the Startable component, and subscribe applyFontSize to font-size change events.
 */
package com.draratia.app;

import android.app.Application;

import cm.lib.utils.FactoryHolder;
import cm.lib.utils.event.EventUtils;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.achievement.AchievementChecker;
import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.drinks.start.Startable;
import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.core.receiver.NotificationClickReceiver;
import com.draratia.app.core.receiver.ScreenReceiver;
import com.draratia.app.core.receiver.TimeReceiver;
import com.draratia.app.core.steps.StepSensorRecorder;
import com.draratia.app.core.stretch.TrainingSoundPool;
import com.draratia.app.utils.FontLevel;
import com.draratia.app.utils.TimeUtils;
import com.model.base.utils.ActivityTracker;

public class AppInitializer {

    public static void init(Application application) {
        // Must stay first: getAppContext returns null until this runs, and lines below pass its
        // result straight on.
        ComponentFactory.setAppContext(application);
        // AchievementChecker asks it whether the app is in the foreground.
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        FactoryHolder.setFactory(ComponentFactory.getInstance());

        DatabaseHolder.init(ComponentFactory.getAppContext());
        StepSensorRecorder.start(ComponentFactory.getAppContext());
        ComponentFactory.getInstance().createInstance(ChartController.class).setReferenceTime(TimeUtils.getNow());

        TrainingSoundPool.init(ComponentFactory.getAppContext());
        TimeReceiver.register(ComponentFactory.getAppContext());
        ScreenReceiver.register(ComponentFactory.getAppContext());
        NotificationClickReceiver.register(ComponentFactory.getAppContext());
        AchievementChecker.register();
        
        ComponentFactory.getInstance().createInstance(Startable.class).start();
        EventUtils.register("event_change_font_size", AppInitializer::applyFontSize);

    }
    
    /**
     * Maps the strings big, mid and small to the matching FontLevel on the factory's
     * FontChangeRegistry. A non-string payload, null included, is ignored, and so is any other
     * string. Null is returned in every case. For example, "mid" sets FONT_LEVEL_MID, while "Mid"
     * matches no case because a string switch compares case-sensitively. The registry is fetched
     * for every string, even one that matches no case.
     */
    private static Object applyFontSize(Object size) {
        if (size instanceof String) {
            FontChangeRegistry registry = ComponentFactory.getInstance().createInstance(FontChangeRegistry.class);
            switch ((String) size) {
                case "big":
                    registry.setFontLevel(FontLevel.FONT_LEVEL_BIG);
                    break;
                case "mid":
                    registry.setFontLevel(FontLevel.FONT_LEVEL_MID);
                    break;
                case "small":
                    registry.setFontLevel(FontLevel.FONT_LEVEL_SMALL);
                    break;
            }
            
        }
        return null;
    }
}
