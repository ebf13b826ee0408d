/*
 * Runs two record stores and the plank countdown through components from the module's factory,
 * with ObjectBox storing the data. The sleep test shows that two saves on one day leave a single
 * record holding the later values. The plank test records two times and checks that the best one
 * is kept, along with the first and last recording days. It then drives a CountdownController
 * through a view that records every call, advances the Robolectric main looper, and checks the
 * texts in order and that the stored best survives the run.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.preference.PreferenceManager;

import com.draratia.app.R;
import com.draratia.app.core.countdown.CountdownController;
import com.draratia.app.core.countdown.CountdownView;
import com.draratia.app.core.countdown.DefaultPlankRecorder;
import com.draratia.app.core.countdown.PlankRecorder;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void sleepRecordIsOnePerDay() {
        StepModuleRule.assumeObjectBox();
        SleepRecordRepository sleep = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);
        long yesterday = TimeUtils.getYesterdayTime();
        // Both saves fall on yesterday, a minute apart, so the second one replaces the first
        // rather than adding a second record.
        sleep.saveRecord(1000L, 2000L, yesterday);
        sleep.saveRecord(3000L, 4000L, yesterday + 60000L);
        // The lookup is by the day's start, and the wake time 4000 comes from the second save.
        assertEquals(4000L, sleep.getRecordByDate(TimeUtils.getDayStart(yesterday)).getWakeUpTime());
        // Nothing was saved for today, so a lookup by the current time finds no record.
        assertNull(sleep.getRecordByDate(TimeUtils.getNow()));
    }

    @Test
    public void plankCountdownThenStopwatchRecordsTheBestTimeOfToday() throws Exception {
        StepModuleRule.assumeObjectBox();
        PlankRecorder plank = ComponentFactory.getInstance().createInstance(PlankRecorder.class);
        plank.recordPlankTime(45000);
        // A zero time does not lower the day's best, which stays at 45000.
        plank.recordPlankTime(0);
        assertEquals(45000, plank.getPlankTimeOn(TimeUtils.getToday()));
        // The first and last days with a recording are both today.
        assertEquals(TimeUtils.getToday(), ((DefaultPlankRecorder) plank).getFirstPlankTime());
        assertEquals(TimeUtils.getToday(), PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getLong("last_plank_time", -1));

        List<String> shown = new ArrayList<>();
        CountdownController countdown = ComponentFactory.getInstance().createInstance(CountdownController.class);
        // The view adds every text to shown so that the whole sequence can be compared at the end;
        // getString2 resolves the resource ids the controller asks for.
        countdown.attachView(new CountdownView() {
            @Override
            public String getString2(int resId) {
                return RuntimeEnvironment.getApplication().getString(resId);
            }

            @Override
            public void showText(String text) {
                shown.add(text);
            }

            @Override
            public void showElapsed(int elapsedMillis) {
                shown.add("elapsed " + elapsedMillis);
            }

            @Override
            public void showProgress(long minutes, long seconds) {
                shown.add(minutes + "m" + seconds + "s");
            }
        });
        // The countdown starts once the "bo" cue has loaded.
        Field pool = countdown.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        // The shadow of the controller's private SoundPool lets the test report the bo cue as
        // loaded, and that is what starts the countdown.
        ShadowSoundPool sounds = Shadow.extract(pool.get(countdown));
        sounds.notifyResourceLoaded(R.raw.bo, true);
        // Six seconds of main-looper time cover the ready text, the 3-2-1-GO count and the first
        // two stopwatch ticks.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        countdown.finish();
        // 0m45s is today's best of 45000 ms split into minutes and seconds; elapsed 1000 is the
        // stopwatch reading that finish reports after one tick.
        assertEquals(List.of("准备", "0m45s", "3", "2", "1", "GO", "00:00", "00:01", "elapsed 1000"), shown);
        // After the one-second run the stored best is still 45000.
        assertEquals(45000, plank.getPlankTimeOn(TimeUtils.getToday()));
        // The first and last days with a recording are both today.
        assertEquals(TimeUtils.getToday(), ((DefaultPlankRecorder) plank).getFirstPlankTime());
        assertEquals(TimeUtils.getToday(), PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getLong("last_plank_time", -1));
        // Returns the controller to its starting state before the test ends.
        countdown.reset();
    }
}
