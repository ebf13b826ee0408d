/*
 * Runs a timed breathing exercise in three timer stages. Once the sounds load, a 3-2-1 countdown
 * plays voice cues. Next, a 24-second breath cycle runs an animation and switches the
 * inhale/exhale label every two seconds. A finish stage then opens BreathCompleteActivity and logs
 * the result. The timer callbacks and the lifecycle methods share breathPhase, countDown and
 * resumed. Pausing during the countdown only suspends it, while pausing later or pressing back
 * ends the session and frees the timers and the SoundPool.
 */
package com.draratia.app.main.animation.breath;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.TaskType;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;
import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BreathingActivity extends ButterKnifeAnimationActivity {

    /**
     * Launches the exercise with from as an extra; a context that is not an activity needs
     * FLAG_ACTIVITY_NEW_TASK to start one. A null context starts nothing and logs nothing.
     */
    public static void start(Context context,String from) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context,BreathingActivity.class);
        intent.putExtra("from",from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        reportStart(from);
    }

    /**
     * Logs a start event only when from is non-empty; a JSONException from put is caught and
     * printed.
     */
    public static void reportStart(String from) {
        if (!TextUtils.isEmpty(from)) {
            JSONObject param = new JSONObject();
            try {
                param.put("from", from);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.log("breath", "start", param);
        }
    }

    @BindView(R.id.tv_breathing_time)
    TextView tvBreathingTime;
    @BindView(R.id.tv_breathing_step)
    TextView tvBreathingStep;
    @BindView(R.id.tv_breathing_count_down)
    TextView tvBreathingCountDown;
    @BindView(R.id.lav_breath_animation)
    LottieAnimationView mLavBreathAnimation;

    private SoundPool soundPool;
    /**
     * Index 0 holds the go cue and indexes 1 to 3 the matching count cues, so soundIds[countDown]
     * plays the cue for the number just reached.
     */
    private int[] soundIds;
    private int breathSoundId;
    /**
     * Countdown seconds left; onPause treats any value from 1 to 3 as still counting down.
     */
    private int countDown = 3;
    private int elapsedSeconds = 0;
    /**
     * 1 while breathing in, 2 while breathing out, and 3 once the session is finishing, which
     * blocks the back button.
     */
    private int breathPhase = 1;
    /**
     * False between onPause and onResume; the finish stage opens the completion screen only while
     * this is true.
     */
    private boolean resumed = true;
    private boolean countDownPaused;
    private CountDownTimer countDownTimer;
    private CountDownTimer breathTimer;
    private CountDownTimer finishTimer;

    private String fromSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which already runs initContent, so the screen stays on from
        // the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initContent() {
        super.initContent();

        Intent intent = getIntent();
        if (null != intent) {
            fromSource = intent.getStringExtra("from");
        }

        tvBreathingCountDown.setText(String.valueOf(countDown));

        countDownTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        breathTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        finishTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);

        //声音初始化
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener((soundPool, soundId, state) -> onSoundLoaded(soundPool, soundId, state));
        soundIds = new int[]{loadSound(R.raw.go),
                loadSound(R.raw.count_1),
                loadSound(R.raw.count_2),
                loadSound(R.raw.count_3)};
        breathSoundId = loadSound(R.raw.bo);
    }

    // The breath sound is loaded last, so the countdown starts once it is ready
    private void onSoundLoaded(SoundPool sp, int soundId, int state) {
        if (breathSoundId == soundId) {
            this.playSound(soundIds[3]);
            startCountDown();
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_breathing_step;
    }

    private int loadSound(int resId) {
        return soundPool.load(this, resId, 1);
    }

    private void playSound(int soundId) {
        if (null != soundPool) {
            soundPool.play(soundId, 1.0f, 1, 1, 0, 1.0f);
        }
    }

    private void startCountDown() {
        if (countDown <= 0) {
            startBreathCycle();
            return;
        }

        if (null == countDownTimer) {
            return;
        }

        // Each tick lowers countDown and plays its cue. Starting from 3, the ticks play count_2,
        // count_1, then go at 0, which starts the breath cycle; the label shows 2, then 1. A
        // restart after a pause continues from the current value.
        countDownTimer.start(1000L, 1000L, new TaskCallback() {
            @Override
            public void onComplete(long time) {

                countDown--;
                playSound(soundIds[countDown]);
                if (countDown == 0) {
                    startBreathCycle();
                } else {
                    tvBreathingCountDown.setText(String.valueOf(countDown));
                }
            }
        });
    }
    private void startBreathCycle() {
        // The countdown stage ends here, so its timer is stopped before the breath stage begins.
        if (null != countDownTimer) {
            countDownTimer.stop();
        }
        tvBreathingCountDown.setVisibility(View.GONE);
        tvBreathingStep.setText(R.string.breath_in);
        mLavBreathAnimation.playAnimation();

        if (null == breathTimer) {
            return;
        }

        breathTimer.start(1000L, 1000L, new TaskCallback() {
            @Override
            public void onComplete(long time) {
                elapsedSeconds++;
                // Remaining time: after 17 ticks, 24 - 17 = 7 and the label reads 00:07, while
                // values of 10 or more print as they are, such as 00:14.
                int lastSeconds = 24 - elapsedSeconds;
                tvBreathingTime.setText(String.format("00:%s", lastSeconds < 10 ? "0" + lastSeconds : lastSeconds));
                // At 24 seconds the session ends, and one pull_breath entry is added through
                // EntryService if the factory returns one.
                if (elapsedSeconds >= 24) {
                    completeSession();
                    EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
                    if (entryService != null) {
                        entryService.addEntry("pull_breath", 1);
                    }
                } else if (elapsedSeconds % 2 == 0 && elapsedSeconds < 24) {
                    // On every even second the breath sound plays and the label flips: phase 1
                    // becomes 2 (breathe out) and 2 becomes 1.
                    playSound(breathSoundId);
                    BreathingActivity.this.updateStepLabel(breathPhase == 1 ? 2 : 1);
                }
            }
        });
    }
    private void completeSession() {
        mLavBreathAnimation.pauseAnimation();

        // Phase 3 makes onBackPressed ignore the button while the finish stage runs.
        breathPhase = 3;
        if (null != breathTimer) {
            breathTimer.stop();
        }
        if (null == finishTimer) {
            return;
        }
        // The completion screen opens only if the activity is not finishing and is still resumed.
        // The finish event is logged whenever the activity is not finishing, even while paused.
        finishTimer.start(1000L, 0L, new TaskCallback() {
            @Override
            public void onComplete(long time) {
                if (!isFinishing()) {
                    if (resumed) {
                        startActivity(new Intent(BreathingActivity.this, BreathCompleteActivity.class));

                        onShown();
                    }
                    JSONObject result = new JSONObject();
                    JsonUtils.put(result, "from", fromSource);
                    EventTracker.log("breath", "finish", result);
                }
            }
        });
    }
    private void updateStepLabel(int type) {
        if (2 == type) {
            //呼气
            tvBreathingStep.setText(R.string.breath_out);
            breathPhase = 2;

        } else {
            //吸气
            tvBreathingStep.setText(R.string.breath_in);
            breathPhase = 1;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A countdown suspended in onPause restarts from the remaining count; countDownPaused is
        // cleared first so that it restarts only once.
        resumed = true;
        if (countDownPaused) {
            countDownPaused = false;
            startCountDown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // During the 3-to-1 countdown, pausing only stops that timer, and onResume starts it
        // again. At any other time the activity finishes and frees everything.
        if (countDown > 0 && countDown <= 3) {
            pauseCountDown();
        } else {
            finish();

            releaseTimers();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super. During the finish stage the press is ignored; otherwise onHidden
        // runs, the activity finishes and its resources are freed.
        if (3 == breathPhase) {
            //正在结束倒计时
            return;
        } else {
            onHidden();

            finish();

            releaseTimers();
        }
    }

    /**
     * Stops and nulls each timer and the SoundPool, so later calls from onPause, onBackPressed and
     * onDestroy find nothing to do, and playSound becomes a no-op.
     */
    private void releaseTimers() {
        if (null != countDownTimer) {
            countDownTimer.stop();
            countDownTimer = null;
        }

        if (null != breathTimer) {
            breathTimer.stop();
            breathTimer = null;
        }

        if (null != finishTimer) {
            finishTimer.stop();
            finishTimer = null;
        }

        if (null != soundPool) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Marks the countdown as paused only while its timer still exists, so after releaseTimers
     * onResume does not restart it.
     */
    private void pauseCountDown() {
        if (null != countDownTimer) {
            countDownTimer.stop();
            countDownPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        releaseTimers();
        super.onDestroy();
    }

}
