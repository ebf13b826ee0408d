/*
 * Runs a guided neck exercise in three phases. Once its sounds are loaded it counts 3-2-1-go with
 * voice cues, then plays two Lottie animations and a chain of timed "bo" cues. When the main
 * animation ends it opens the neck-complete screen and records a "pull_neck" entry of 1. The
 * SoundPool load callback starts the count, each CountDownTimer callback advances it, and a
 * ValueAnimator held in progressAnimator serves as the delay before each cue stage.
 * countdownFinished gates pause and resume in onStop/onStart, and onDestroy stops the timers and
 * releases the animators, Lottie views and SoundPool.
 */
package com.draratia.app.main.animation.neck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.TaskType;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;
import com.draratia.app.utils.ViewUtils;

public class NeckActivity extends ButterKnifeAnimationActivity {

    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.lottie_load)
    LottieAnimationView lottieLoad;
    @BindView(R.id.tv_eat_count_down)
    TextView tvEatCountDown;
    @BindView(R.id.iv_neck_bg)
    ImageView ivNeckBg;
    private CountDownTimer countDownTimer;
    /**
     * Runs from 3 down to 0 and also indexes soundIds, so 2 plays count_2, 1 plays count_1 and 0
     * plays go.
     */
    private int countDown = 3;
    private SoundPool soundPool;
    /**
     * Ordered so each index equals the spoken number: [go, count_1, count_2, count_3]. Index 3
     * plays when loading ends, and indexes 2 to 0 play on the ticks.
     */
    private int[] soundIds;
    private int boSoundId;
    private CountDownTimer delayTimer;

    /**
     * Holds only the latest stage delay, because each runAfterDelay call replaces it. Pause,
     * resume and release therefore act on whichever stage is pending.
     */
    private ValueAnimator progressAnimator;
    /**
     * Set when the count reaches 0. Until then onStop/onStart leave the animations and the delay
     * alone.
     */
    private boolean countdownFinished;

    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Navigation runs first, then the entry is recorded. A null EntryService only skips
            // the entry.
            goToComplete();
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                entryService.addEntry("pull_neck", 1);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

    };

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NeckActivity.class);
        // A null context does nothing, and a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    private void goToComplete() {
        // Both Lottie views are paused before leaving, so neither keeps playing while this screen
        // finishes.
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
        if (lottieLoad != null) {
            lottieLoad.pauseAnimation();
        }
        if (progressAnimator != null) {
            // The pending stage delay is cancelled before this screen leaves; its listener is
            // removed first, since cancelling would otherwise run the stage.
            ViewUtils.releaseAnimator(progressAnimator);
        }
        startActivity(new Intent(this, NeckCompleteActivity.class));
        onShown();
        finish();
    }

    @Override
    public void initContent() {
        super.initContent();
        countDownTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        delayTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        tvEatCountDown.setText(String.valueOf(countDown));
        ivNeckBg.setVisibility(View.GONE);
        // Up to four sounds may overlap. The load listener is set before any load call, so no
        // completion is missed.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> onSoundLoaded(pool, soundId, status));
        int countTwoSoundId = loadSound(R.raw.count_2);
        int countThreeSoundId = loadSound(R.raw.count_3);
        soundIds = new int[]{
                loadSound(R.raw.go),
                loadSound(R.raw.count_1),
                countTwoSoundId,
                countThreeSoundId
        };
        // bo is loaded last. Its id is both the trigger checked in onSoundLoaded and the cue sound
        // of every stage.
        boSoundId = loadSound(R.raw.bo);
        lottieView.addAnimatorListener(animationListener);
    }

    private void onSoundLoaded(SoundPool pool, int soundId, int status) {
        // Only the "bo" sound's load starts the count. Other load callbacks are ignored.
        if (soundId == boSoundId) {
            // soundIds[3] is count_3, spoken with the "3" already shown by initContent.
            playSound(soundIds[3]);
            startCountDown();
        }
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            // Each callback lowers countDown by one. From 3: the first call gives 2 and plays
            // count_2, the second gives 1 and plays count_1, and the third gives 0, plays go,
            // hides the count and background and starts both animations.
            countDownTimer.start(1000L, 1000L, new TaskCallback() {
                @Override
                public void onComplete(long time) {
                    countDown = countDown - 1;
                    // Below 0 no sound plays, so calls after go stay silent.
                    if (countDown >= 0) {
                        playSound(soundIds[countDown]);
                    }
                    if (countDown == 0) {
                        ivNeckBg.setVisibility(View.GONE);
                        tvEatCountDown.setVisibility(View.GONE);
                        countdownFinished = true;
                        lottieView.playAnimation();
                        lottieLoad.playAnimation();
                    } else {
                        tvEatCountDown.setText(String.valueOf(countDown));
                    }
                }
            });
        }

        // The stage chain starts together with the count, not after it, and runs even if
        // countDownTimer is null. bo plays 9 s in, then after 5.5 s twice more: at 9, 14.5 and 20
        // s.
        runAfterDelay(9000L, o -> NeckActivity.this.playStage1(o));
    }

    private void playStage1(Object args) {
        playSound(boSoundId);
        runAfterDelay(5500L, o -> playStage2(o));
    }

    private void playStage2(Object args) {
        playSound(boSoundId);
        runAfterDelay(5500L, o -> playStage3(o));
    }

    private void playStage3(Object args) {
        playSound(boSoundId);
    }

    /**
     * Uses a ValueAnimator as a timer that runs from 0 to 1 over delay ms and calls action when it
     * ends. This lets the delay pause and resume with the screen. action receives null, and the
     * stage methods ignore their argument.
     */
    private void runAfterDelay(long delay, Consumer<Object> action) {
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (action != null) {
                    action.accept(null);
                }
            }
        });
        progressAnimator.setDuration(delay);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only after the count has finished do the animations and pending delay resume; before
        // that they have not started.
        if (countdownFinished) {
            lottieView.resumeAnimation();
            lottieLoad.resumeAnimation();
            progressAnimator.resume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countdownFinished) {
            lottieView.pauseAnimation();
            lottieLoad.pauseAnimation();
            progressAnimator.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super: it reports onHidden and finishes, so there is no complete screen
        // and no entry.
        onHidden();
        finish();
    }

    private int loadSound(int resId) {
        // Priority 1. The returned id is the one play() and the load callback use.
        return soundPool.load(this, resId, 1);
    }

    private void playSound(int soundId) {
        if (soundPool != null) {
            // Full volume on both channels, priority 1, no loop, normal rate. After onDestroy
            // nulls soundPool this does nothing.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_neck;
    }

    @Override
    protected void onDestroy() {
        // Detaches the end listener first, then stops both timers, releases the animator and
        // Lottie views and releases the SoundPool. Nulling soundPool makes any later playSound a
        // no-op.
        if (lottieView != null && animationListener != null) {
            lottieView.removeAnimatorListener(animationListener);
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        if (delayTimer != null) {
            delayTimer.stop();
            delayTimer = null;
        }
        ViewUtils.releaseAnimator(progressAnimator);
        ViewUtils.releaseLottieView(lottieView);
        ViewUtils.releaseLottieView(lottieLoad);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }
}
