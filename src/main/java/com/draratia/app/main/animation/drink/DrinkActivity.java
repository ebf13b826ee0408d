/*
 * Runs a short water-fill animation for one drink and then moves on to a completion screen.
 * initContent gets the entry, reminder and stats services, counts a cup, reads the launch source
 * and starts the wave animation, then adds a pull_drink entry. The wave animates from the recorded
 * progress to one unit more against the goal, and a timer then opens DrinkCompleteActivity and
 * finishes, but only while the activity is resumed. Start and finish events carry the launch
 * source for tracking.
 */
package com.draratia.app.main.animation.drink;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;
import cm.lib.utils.DensityUtils;
import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.HealthEntry;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;
import com.draratia.app.main.widget.MyToolbar;
import com.draratia.app.main.widget.XWaveView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喝水数据填充
 */
public class DrinkActivity extends ButterKnifeAnimationActivity {
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private ValueAnimator progressAnimator;

    @BindView(R.id.wave_view)
    XWaveView mWaveView;
    @BindView(R.id.tv_progress)
    AppCompatTextView tvProgress;
    @BindView(R.id.tool_bar)
    MyToolbar mMyToolbar;

    private EntryService eventRecords;
    private ReminderSettings drinkSettings;
    private DrinkStats healthRecords;
    /**
     * Starts true and follows onResume and onPause, so onGoalReached navigates only while this
     * screen is in the foreground.
     */
    private boolean isResumed = true;
    private CountDownTimer countdownTimer = null;
    private String fromSource;

    public static void start(Context context, String from) {
        // A null context starts nothing and tracks nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DrinkActivity.class);
        // An Application context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when an
        // activity is started from outside an activity.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
        logStart(from);
    }

    public static void logStart(String from) {
        // Tracks a start event only when from is non-empty; if put fails, the error is printed and
        // the event is still sent.
        if (!TextUtils.isEmpty(from)) {
            JSONObject extras = new JSONObject();
            try {
                extras.put("from", from);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track("drink", "start", extras);
        }
    }

    @Override
    public void initContent() {
        super.initContent();
        eventRecords = ComponentFactory.getInstance().createInstance(EntryService.class);
        drinkSettings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);
        countdownTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class);
        healthRecords = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        // Counts a cup each time initContent runs, before any animation.
        healthRecords.addDrinkCup();
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
        }
        // The progress is read for the animation before addEntry runs on the next line.
        refreshProgress();
        if (eventRecords != null) {
            eventRecords.addEntry("pull_drink", 1);
        }
    }

    private void refreshProgress() {
        startWaveAnimation();
    }

    private void startWaveAnimation() {
        // Without a bound wave view everything is skipped, including the completion timer, so the
        // screen never moves on.
        if (mWaveView == null) {
            return;
        }
        mWaveView.setWaveColors(getResources().getColor(R.color.malibu_alpha_95), getResources().getColor(R.color.malibu_alpha_40));
        // Both wave amplitudes are 8 dp converted to pixels for the screen density.
        int amplitude = DensityUtils.dpToPx(this, 8.0F);
        mWaveView.setAmplitudes(amplitude, amplitude);
        mWaveView.setScale(90, 60);
        HealthEntry record = eventRecords.findEntry("pull_drink", System.currentTimeMillis());
        int maxProgress = drinkSettings.getGoal("pull_drink");
        // A zero goal falls back to 8 and is saved, so later reads return 8, and
        // updateWaveProgress never divides by zero.
        if (maxProgress == 0) {
            maxProgress = 8;
            drinkSettings.setGoal("pull_drink", maxProgress);
        }
        // With no recorded entry the fill starts at 0. The animation always runs from the stored
        // value to one unit higher, for example 3 to 4 out of 8.
        float originProgress = record == null ? 0 : record.getProgressValue();
        float endProgress = originProgress + 1;
        mWaveView.setMaxVal(maxProgress);
        mWaveView.setProgressVal(originProgress);
        progressAnimator = ValueAnimator.ofFloat(originProgress, endProgress);
        // Copied to a final local so the lambda can capture it.
        final int max = maxProgress;
        progressAnimator.addUpdateListener(animation -> updateWaveProgress(max, animation));

        // Replaces the timer created in initContent, so the one onDestroy cancels is this one.
        countdownTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class);
        // Fires after 1300 ms, the moment the animation ends after its 100 ms start delay and 1200
        // ms run.
        countdownTimer.start(1300, 0, new TaskCallback() {
            @Override
            public void onComplete(long jumpTime) {
                onGoalReached();
            }
        });
        progressAnimator.setDuration(1200);
        progressAnimator.setStartDelay(100);
        progressAnimator.start();
    }

    private void updateWaveProgress(int maxProgress, ValueAnimator animation) {
        // The fraction is the animated value over the goal, e.g. 3.5 / 8 = 0.4375, which the int
        // cast turns into 43 for the percent text.
        float current = ((float) animation.getAnimatedValue()) / maxProgress;
        mWaveView.setProgress(current);
        tvProgress.setText(String.format(getString(R.string.percent_format), (int) (current * 100)));
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_drink;
    }

    private void onGoalReached() {
        // If the activity is paused when the timer fires, nothing happens, and onResume does not
        // try again.
        if (isResumed) {
            startActivity(new Intent(this, DrinkCompleteActivity.class));
            onShown();
            reportFinish();
            finish();
        }
    }

    private void reportFinish() {
        JSONObject extras = new JSONObject();
        // fromSource is null when the launch intent carried no from extra.
        JsonUtils.put(extras, "from", fromSource);
        EventTracker.track("drink", "finish", extras);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onBackPressed() {
        onHidden();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the animator and timer so neither calls back into the destroyed activity.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
