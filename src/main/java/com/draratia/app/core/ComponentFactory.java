/*
 * Maps each service interface the app uses to one implementation class. The factory is shared
 * across the process and also holds the application context in a static field. The constructor
 * fills the inherited mCMFactoryInterfaceMap with one ImplementationEntry per interface. Each
 * entry lists a single implementation class and a single null InstanceCreator. getInstance lazily
 * builds one ComponentFactory using double-checked locking. Callers pass one of these interface
 * classes to createInstance; AppInitializer and SplashActivity do so for ChartController,
 * Startable, Settings and FontChangeRegistry.
 */
package com.draratia.app.core;

import android.content.Context;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.InstanceCreator;
import cm.lib.core.in.ObjectFactory;

import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.badge.BadgeStore;
import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.chart.ChartPresenter;
import com.draratia.app.core.countdown.CountdownController;
import com.draratia.app.core.countdown.DefaultPlankRecorder;
import com.draratia.app.core.countdown.PlankRecorder;
import com.draratia.app.core.countdown.SoundCountdownController;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.ActiveTimeStore;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.core.stats.DrinkStore;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.stats.StepStore;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.steps.StepCounterImpl;
import com.draratia.app.core.dialog.YesterdayDataHelper;
import com.draratia.app.core.dialog.YesterdayDialogHost;
import com.draratia.app.core.drinks.config.DrinkConfig;
import com.draratia.app.core.drinks.config.DrinkConfigImpl;
import com.draratia.app.core.drinks.start.Startable;
import com.draratia.app.core.drinks.start.Starter;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.entry.StepEntryStore;
import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.core.font.FontChangeRegistryImpl;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.level.LevelRepositoryImpl;
import com.draratia.app.core.notification.DefaultNotificationController;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.PrefSettings;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.rating.PrefRatingSchedule;
import com.draratia.app.core.rating.RatingSchedule;
import com.draratia.app.core.reminder.ReminderPrefs;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.core.sleep.SleepRecordRepositoryImpl;
import com.draratia.app.core.stretch.StretchTrainer;
import com.draratia.app.core.stretch.TrainingController;

import java.util.HashMap;

/** * @noinspection all*/
public class ComponentFactory extends CMFactory {
    /**
     * The field is volatile so that a thread seeing a non-null value in the unlocked first check
     * also sees a fully constructed factory.
     */
    private static volatile ObjectFactory instance;

    /**
     * Each factory starts with a new HashMap holding only the entries put below, so their order
     * does not matter. A second put for the same interface would replace the first. Every entry's
     * two arrays have one slot each: the implementation class and a null creator.
     */
    public ComponentFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();

        mCMFactoryInterfaceMap.put(StepCounter.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{StepCounterImpl.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(StepStats.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{StepStore.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(ActiveTimeStats.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{ActiveTimeStore.class},
                new InstanceCreator[]{null}));

        // SplashActivity requests Settings from here to decide whether to start the step service.
        mCMFactoryInterfaceMap.put(Settings.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{PrefSettings.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(YesterdayDialogHost.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{YesterdayDataHelper.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(NotificationController.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{DefaultNotificationController.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(RatingSchedule.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{PrefRatingSchedule.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(BadgeService.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{BadgeStore.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(LevelRepository.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{LevelRepositoryImpl.class},
                new InstanceCreator[]{null}));

        // AppInitializer fetches ChartController at startup to give it the current time through
        // setReferenceTime.
        mCMFactoryInterfaceMap.put(ChartController.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{ChartPresenter.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(DrinkConfig.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{DrinkConfigImpl.class},
                new InstanceCreator[]{null}));

        // AppInitializer fetches Startable and calls start on it near the end of init.
        mCMFactoryInterfaceMap.put(Startable.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{Starter.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(DrinkStats.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{DrinkStore.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(EntryService.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{StepEntryStore.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(ReminderSettings.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{ReminderPrefs.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(TrainingController.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{StretchTrainer.class},
                new InstanceCreator[]{null}));
        mCMFactoryInterfaceMap.put(CountdownController.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{SoundCountdownController.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(PlankRecorder.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{DefaultPlankRecorder.class},
                new InstanceCreator[]{null}));

        mCMFactoryInterfaceMap.put(SleepRecordRepository.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{SleepRecordRepositoryImpl.class},
                new InstanceCreator[]{null}));

        // applyFontSize in AppInitializer fetches FontChangeRegistry each time a font-size event
        // carries a string.
        mCMFactoryInterfaceMap.put(FontChangeRegistry.class, new CMFactory.ImplementationEntry(
                new Class<?>[]{FontChangeRegistryImpl.class},
                new InstanceCreator[]{null}));
    }

    /**
     * The first null check skips the lock once the factory exists. The second check, inside the
     * lock, stops two threads that both saw null from each building one. Every caller therefore
     * gets the same instance: AppInitializer both installs it in FactoryHolder and calls
     * createInstance on it directly.
     */
    public static ObjectFactory getInstance() {
        if (instance == null) {
            synchronized (ComponentFactory.class) {
                if (instance == null) {
                    instance = new ComponentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * This field is static and unsynchronized, and it stays null until setAppContext runs.
     * AppInitializer.init sets it to the Application, which lives as long as the process.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Any earlier value is overwritten without a null check, so a later call replaces the context
     * for every reader.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
