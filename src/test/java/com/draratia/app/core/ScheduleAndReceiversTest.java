/*
 * Checks three behaviours of a freshly started module that depend on time or broadcasts: the
 * rating date written five days ahead, the dialog showing yesterday's steps, and the screen
 * receiver that holds a wake lock while the screen is off. The hourly step report is checked
 * through Robolectric's captured log, once drain has let the library's worker thread finish.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draratia.app.R;
import com.draratia.app.core.dialog.YesterdayDialogHost;
import com.draratia.app.core.rating.RatingSchedule;
import com.draratia.app.core.tracking.StepCountTracker;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAndReceiversTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void ratingIsDueFiveDaysAfterScheduling() {
        RatingSchedule rating = ComponentFactory.getInstance().createInstance(RatingSchedule.class);
        // No rating is due before any scheduling, and scheduling sets a later date, so it is still
        // not due right after.
        assertFalse(rating.isRatingDue());
        rating.scheduleNextRating();
        assertFalse(rating.isRatingDue());
        long next = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getLong("next_rating_time", -1);
        // The expected value is today's start plus 5 × 86400000 ms; the delta lets the stored time
        // differ from it by up to one hour.
        assertEquals(TimeUtils.getTodayStart() + 5 * 86400000L, next, 3600000L);
    }

    @Test
    public void yesterdayDialogShowsYesterdaysSteps() throws Exception {
        StepModuleRule.assumeObjectBox();
        StepModuleRule.putSteps(TimeUtils.getYesterdayTime(), 4500);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComponentFactory.getInstance().createInstance(YesterdayDialogHost.class).showDialog(activity);
        // The dialog's text is read only after drain has run the library's worker and the
        // main-thread work it posts.
        StepModuleRule.drain();
        TextView steps = ShadowDialog.getLatestDialog().findViewById(R.id.tv_yesterday_step_count);
        assertEquals("4500", steps.getText().toString());
        // Showing the dialog stamps the time it was shown.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong("yesterday_data_last_show_time", -1) > 0);
    }

    @Test
    public void screenOffHoldsAWakeLockAndHourlyReportIsLogged() throws Exception {
        // the module's start registered the screen receiver
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Running the main looper delivers the broadcast to the receiver the module registered.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Turning the screen on releases the same wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The ObjectBox check comes only here, so the wake-lock part still runs where the native
        // library is missing.
        StepModuleRule.assumeObjectBox();
        StepModuleRule.putActiveTime(TimeUtils.getNow(), 90000L);
        StepCountTracker.reportStepCount();
        StepModuleRule.drain();
        // The report shows up only as a log line under the EventTracker tag whose text starts with
        // step/count.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.startsWith("step/count")));
    }
}
