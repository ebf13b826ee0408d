/*
 * Robolectric checks of dialogs shown over plain AppCompat activities. The yesterday report is
 * shown through YesterdayDialogHost, and its values come from steps stored for yesterday plus the
 * goal and distance unit in Settings. The rate-us dialog's star bar is checked together with its
 * submit button and the Settings flag it clears. The two exit dialogs report their button through
 * listeners that feed one list.
 */
package com.draratia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.dialog.YesterdayDialogHost;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.main.animation.breath.ExitBreathDialog;
import com.draratia.app.main.widget.StarRatingBar;
import com.draratia.app.main.widget.dialog.ExitProgramDialog;
import com.draratia.app.main.widget.dialog.RateUsDialog;
import com.draratia.app.utils.FormatUtils;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The yesterday report and the rate-us dialog over the step module's screens. */
@RunWith(RobolectricTestRunner.class)
public class StepDialogsTest {
    /**
     * Prepares the step module for each test.
     */
    @Rule
    public StepModuleRule module = new StepModuleRule();

    private static Settings settings() {
        return ComponentFactory.getInstance().createInstance(Settings.class);
    }

    private static Dialog showYesterday(AppCompatActivity activity) throws Exception {
        ComponentFactory.getInstance().createInstance(YesterdayDialogHost.class).showDialog(activity);
        StepModuleRule.drain();
        // Returns the last dialog shown, so if the host showed nothing, an earlier dialog would
        // come back.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void yesterdayReportShowsGoalShareAndDistanceInTheChosenUnit() throws Exception {
        StepModuleRule.assumeObjectBox();
        // 4500 steps against a goal of 6000 gives 4500 / 6000 = 75%.
        StepModuleRule.putSteps(TimeUtils.getYesterdayTime(), 4500);
        Settings settings = settings();
        settings.setPlanStep(6000);
        float km = settings.calculateDistance(4500);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Dialog report = showYesterday(activity);
        assertEquals("4500", text(report, R.id.tv_yesterday_step_count));
        assertEquals("75%", text(report, R.id.tv_complete_percent));
        assertEquals(FormatUtils.formatDecimal(km, 2), text(report, R.id.tv_distance));
        assertEquals("公里", text(report, R.id.tv_distance_unit));
        // Closing the report opens MainActivity from the activity's own context, and activity_data
        // must be 2.
        report.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 0 is the fallback if the extra is missing, so a missing extra fails the check.
        assertEquals(2, main.getIntExtra("activity_data", 0));

        settings.setUserDistanceUnit(1);
        // With a goal of 3000, the same 4500 steps would be 150%, and the report must show "100%",
        // so the share is capped.
        settings.setPlanStep(3000);
        // A new report is shown after the changes, and its distance now uses the kilometre figure
        // divided by 1.6 for miles.
        report = showYesterday(activity);
        assertEquals("100%", text(report, R.id.tv_complete_percent));
        assertEquals(FormatUtils.formatDecimal(km / 1.6f, 2), text(report, R.id.tv_distance));
        assertEquals("英里", text(report, R.id.tv_distance_unit));
    }

    @Test
    public void rateUsTakesStarsAfterTheirAnimationAndIsNotOfferedAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateUsDialog.showIfActive(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        StarRatingBar stars = dialog.findViewById(R.id.rating_bar);
        TextView submit = dialog.findViewById(R.id.btn_dialog_action_confirm);
        // Submit starts disabled and is enabled only once a star is chosen.
        assertFalse(submit.isEnabled());

        stars.getChildAt(3).performClick(); // before the stars have jumped twice: ignored
        assertEquals(0, stars.getSelectedCount());
        // Three seconds let the star animation finish; child 3 is the fourth star, so four stars
        // get selected.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        stars.getChildAt(3).performClick();
        assertEquals(4, stars.getSelectedCount());
        assertTrue(submit.isEnabled());
        // 300 ms after the choice, the Settings flag is off, so the dialog will not be offered
        // again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(settings().isShowRateUsDialog());
        assertTrue(dialog.isShowing()); // only five stars close at once

        submit.performClick();
        // Submit closes the dialog and shows a thank-you toast.
        assertFalse(dialog.isShowing());
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogsReportTheChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        ExitBreathDialog breath = new ExitBreathDialog(activity);
        // Both listeners add to one list, so its order proves that confirm on the breath dialog
        // reports BUTTON_POSITIVE and that cancel on the program dialog reports BUTTON_NEGATIVE.
        breath.setResultListener(choices::add);
        breath.show();
        breath.findViewById(R.id.btn_dialog_action_confirm).performClick();
        ExitProgramDialog program = new ExitProgramDialog(activity);
        program.setListener(choices::add);
        program.show();
        program.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), choices);
        // Both dialogs must also dismiss themselves after the click.
        assertFalse(breath.isShowing() || program.isShowing());
    }
}
