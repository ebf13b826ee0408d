/*
 * Checks the stretch course from end to end, then two of its parts on their own. The first check
 * starts the app, opens the daily list, taps its stretch row and moves the clock in 100 ms slices
 * through until. Along the way it checks the timed, counted and timed actions, the rest view
 * between them, the complete screen, the stored entry and the list's updated count. The second
 * check drives SuperExoPlayerView alone to check how passes are counted and how a cue plays after
 * the view has left its window. The third check makes sure a skipped TrainingRestView ends only
 * once.
 */
package com.draratia.app.main.animation.stretch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cm.walkmoney.AppStartTest;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.stretch.PlaybackListener;
import com.draratia.app.core.stretch.SuperExoPlayerView;
import com.draratia.app.main.daily.DailyActivity;
import com.draratia.app.main.widget.TrainingRestView;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The stretch course from the app's start, opened by the daily list's stretch row. ExoPlayer plays
 * each action's placeholder clip (2 s; no decoder under Robolectric, so no frame is drawn) and its
 * own states drive the actions: ready starts a timed action, each ended pass counts one.
 */
@RunWith(RobolectricTestRunner.class)
public class StretchCourseTest {
    /**
     * Prepares the step module for each test in this class.
     */
    @Rule
    public StepModuleRule module = new StepModuleRule(false);

    @Test
    public void courseRunsThroughActionsAndRestsToTheCompleteScreen() {
        StepModuleRule.assumeObjectBox();
        // Robolectric's MediaPlayer plays only sources it is told about: each cue lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Application app = RuntimeEnvironment.getApplication();
        // DailyActivity.start records its intent on the application, which is then built into the
        // daily list.
        DailyActivity.start(AppStartTest.startToMain(false));
        RecyclerView daily = Robolectric.buildActivity(DailyActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        // No stretch has been done today, so row 2 reads zero times.
        assertEquals("0 次", stretchTimes(daily));
        daily.findViewHolderForAdapterPosition(2).itemView.performClick(); // the stretch row
        ShadowChoreographer.setPaused(true); // animation frames (the rest countdown) wait for the clock
        StretchActivity stretch = Robolectric.buildActivity(StretchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = stretch.findViewById(R.id.tv_action_name);
        TextView tick = stretch.findViewById(R.id.tv_action_tick);
        View rest = stretch.findViewById(R.id.rest_view);

        untilGo(stretch); // the ready countdown, then the timed first action
        assertEquals("颈部拉伸", name.getText().toString());
        // The first action is timed and starts at 20 s.
        assertEquals("00:20", tick.getText().toString());
        // The previous button is hidden on the first action.
        assertEquals(View.GONE, stretch.findViewById(R.id.iv_previous).getVisibility());
        // "00:05" means 15 s of the action have passed; the clock is marked here.
        until(() -> "00:05".contentEquals(tick.getText()), 30);
        long fifteenSeconds = SystemClock.uptimeMillis();
        until(() -> "肩部绕环".contentEquals(name.getText()), 40);
        // At least 35 s pass from that mark until the next name shows, so the 5 s left plus the
        // rest that follows are not cut short.
        assertTrue(SystemClock.uptimeMillis() - fifteenSeconds >= 35000);
        assertEquals(View.GONE, rest.getVisibility());
        // The hidden rest view keeps the index and title of the action it led into.
        assertEquals("2/3", ((TextView) rest.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("肩部绕环", ((TextView) rest.findViewById(R.id.tv_title)).getText().toString());

        untilGo(stretch); // the counted second action
        assertEquals("肩部绕环", name.getText().toString());
        // From the second action on, the previous button is shown.
        assertEquals(View.VISIBLE, stretch.findViewById(R.id.iv_previous).getVisibility());
        until(() -> rest.getVisibility() == View.VISIBLE, 40); // ten passes of its clip
        // The counted action ends at 10 of 10 passes.
        assertEquals("10/10", tick.getText().toString());
        rest.findViewById(R.id.recover_skip).performClick();
        // Skipping hides the rest at once, without waiting for its countdown.
        assertEquals(View.GONE, rest.getVisibility());

        untilGo(stretch); // the timed last action
        assertEquals("体侧拉伸", name.getText().toString());
        // The next button is hidden on the last action.
        assertEquals(View.GONE, stretch.findViewById(R.id.iv_next).getVisibility());
        // The course finishes itself within 50 s and starts the complete screen.
        until(stretch::isFinishing, 50);
        Intent complete = shadowOf(app).getNextStartedActivity();
        assertEquals(StretchCompleteActivity.class.getName(), complete.getComponent().getClassName());
        Robolectric.buildActivity(StretchCompleteActivity.class, complete).setup();
        // The entry is read only after the complete screen has been set up; one finished course
        // counts as progress 1.
        assertEquals(1, ComponentFactory.getInstance().createInstance(EntryService.class)
                .findEntry("pull_stretch", TimeUtils.getNow()).getProgressValue());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the daily list's next frame
        // The daily list, still open behind, now shows one stretch today.
        assertEquals("1 次", stretchTimes(daily));
    }

    @Test
    public void countedPassesAddUpAndACueAfterTheViewLeftItsWindowPlays() {
        // Every cue source gets a 500 ms length, so MediaPlayer can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps each MediaPlayer's shadow in creation order, so the first cue's player is index 0
        // and the second's is index 1.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperExoPlayerView view = new SuperExoPlayerView(activity);
        activity.setContentView(view);
        long[] played = new long[2]; // position, passes
        view.setPlaybackListener(new PlaybackListener() {
            public void onDurationChanged(long millis) {
            }

            public void onPositionChanged(long millis) {
                played[0] = millis;
            }

            public void onPeriodTick(int progress, int max) {
            }

            public void onLoopChanged(int index, int max) {
                played[1] = index;
            }
        });
        view.setVideoPath("file:///android_asset/encryption/stretch_neck.mp4");
        // Three passes are asked for; onLoopChanged reports the index of the pass just reached.
        view.setPlayTimes(3);
        view.play();
        // Waits up to 5 s for the first pass to end.
        until(() -> played[1] == 1, 5);
        // The position is cleared, so the next wait sees only positions reported after this point.
        played[0] = 0;
        until(() -> played[0] > 2000, 1); // the second pass goes on from the first one's 2 s

        // The first cue creates player 0.
        view.playRawResource(R.raw.a_rest);
        // as on a device, a released player throws
        players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ((ViewGroup) view.getParent()).removeView(view);
        view.playRawResource(R.raw.mid_add_oil);
        // The cue played after removal must have its own player started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Releases the view's players at the end.
        view.releaseAll();
    }

    @Test
    public void skippedRestEndsOnceThoughItsCountdownWouldRunOut() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainingRestView rest = new TrainingRestView(host);
        host.setContentView(rest);
        int[] ends = {0};
        rest.setOnRestFinishListener(() -> ends[0]++);
        // One second left: with the skip clicked and 2 s of clock run after it, the countdown
        // would also end, and the listener must still fire only once.
        rest.setLeftTime(1);
        rest.findViewById(R.id.recover_skip).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, ends[0]);
    }

    private static String stretchTimes(RecyclerView daily) {
        // Row 2 of the daily list is the stretch row, and its count text is read.
        return ((TextView) daily.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_count)).getText().toString();
    }

    /** Lets the ready countdown run until it says "go" (the video view is laid out at the first frame). */
    private static void untilGo(StretchActivity stretch) {
        TextView ready = stretch.findViewById(R.id.tv_ready);
        String go = stretch.getString(R.string.go);
        // The wait needs both the view shown and the "go" text, since the text alone may sit on a
        // hidden view; it allows up to 15 s.
        until(() -> ready.getVisibility() == View.VISIBLE && go.contentEquals(ready.getText()), 15);
    }

    /**
     * Lets time pass in tenths of a second until done (the screen's timers count their own ticks);
     * at each step ExoPlayer's own thread catches up with the clock.
     */
    private static void until(BooleanSupplier done, int maxSeconds) {
        // Runs at most maxSeconds × 10 slices and checks done before each one, so a condition that
        // already holds moves no time.
        for (int step = 0; step < maxSeconds * 10 && !done.getAsBoolean(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Idles every looper, not just the main one, so the player's own thread handles what
            // the main thread posted in that slice.
            ShadowLooper.getAllLoopers().forEach(looper -> shadowOf(looper).idle());
        }
        // Fails with an assertion if the limit ran out before done became true.
        assertTrue(done.getAsBoolean());
    }
}
