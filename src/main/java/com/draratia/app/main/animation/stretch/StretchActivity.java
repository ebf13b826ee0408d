/*
 * Runs a guided stretch session screen: it loads a workout detail through the shared
 * TrainingController, hands the detail's action list to the controller, and then reacts to two
 * streams of callbacks. The controller reports the countdown, action start, skip, end and
 * completion, and index changes; the video view reports loop counts, period ticks, position and
 * duration. From these it updates labels, progress bars and audio cues. Training starts only after
 * the video view's first layout, and the initialized flag blocks every play or pause path until
 * then. Between actions a rest view with a 30-second timer is shown, and its finish listener
 * advances the controller; after the last action the completion screen opens. Lifecycle pause and
 * resume and the back key go through pauseSession and resumeSession, and stage moves, rests and
 * exits are reported to CourseTracker.
 */
package com.draratia.app.main.animation.stretch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.ActionList;
import com.draratia.app.core.bean.DetailBean;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.stretch.CountdownTextView;
import com.draratia.app.core.stretch.PlaybackListener;
import com.draratia.app.core.stretch.SuperExoPlayerView;
import com.draratia.app.core.stretch.TrainingController;
import com.draratia.app.core.stretch.TrainingSoundPool;
import com.draratia.app.core.tracking.CourseTracker;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;
import com.draratia.app.main.widget.CompletedView;
import com.draratia.app.main.widget.StageProgressBar;
import com.draratia.app.main.widget.TimeCountTextView;
import com.draratia.app.main.widget.TrainingRestView;

import java.util.Locale;

public class StretchActivity extends ButterKnifeAnimationActivity
        implements PlaybackListener, TrainingController.TrainingListener {
    @BindView(R.id.iv_next)
    AppCompatImageView ivNext;
    @BindView(R.id.iv_previous)
    AppCompatImageView ivPrevious;
    @BindView(R.id.iv_silence)
    ImageView ivSilence;
    @BindView(R.id.iv_switch)
    AppCompatImageView ivSwitch;
    @BindView(R.id.stage_progress_bar) StageProgressBar mStageProgressBar;
    @BindView(R.id.chronometer)
    TimeCountTextView mTimeCountTextView;
    @BindView(R.id.pb_bottom)
    CompletedView pbBottom;
    @BindView(R.id.rest_view)
    TrainingRestView restView;
    @BindView(R.id.super_video_view)
    SuperExoPlayerView superVideoView;
    @BindView(R.id.tv_action_name)
    TextView tvActionName;
    @BindView(R.id.tv_count_down)
    CountdownTextView tvCountdown;
    @BindView(R.id.tv_action_tick)
    TextView tvActionTick;
    @BindView(R.id.tv_ready)
    CountdownTextView tvReady;

    /**
     * The single speaker-icon slide animation; each show method ends a running one before
     * replacing it, and onDestroy cancels it.
     */
    ObjectAnimator silenceAnimator;

    private TrainingController trainingController;
    /**
     * Set only at the end of startWorkout; toggleTraining, isTraining and setPlaying all return
     * early while it is false, so clicks and lifecycle pauses before the first layout change
     * nothing.
     */
    private boolean initialized;
    /**
     * Assigned only when startWorkout receives a non-null detail; onActionCompleted finishes
     * without the completion screen if it is still null.
     */
    private DetailBean detail;
    /**
     * The last hide-ready task posted on tvCountdown at countdown tick 0, kept so onDestroy can
     * remove it if it has not run yet.
     */
    private Runnable goRunnable = null;
    /**
     * Running sum of completion rates sampled in onPositionChanged; it is never reset here and
     * goes into every tracker report.
     */
    private float progressSum = 0f;
    /**
     * Records whether pauseSession actually paused running training, so resumeSession restarts
     * play only in that case; resumeSession clears it each time.
     */
    private boolean wasPausedTraining = false;
    /**
     * Stage counter sent to the tracker; it is moved by the next and previous clicks and by each
     * completed action, separately from the controller's own index.
     */
    private int stageIndex = 0;

    /**
     * Returns silently on a null context; FLAG_ACTIVITY_NEW_TASK is added only for non-Activity
     * contexts, which Android requires to start an activity outside an existing task.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, StretchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        super.initContent();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The controller is shared state for the whole screen; registering this activity routes
        // its callbacks here until onDestroy removes it.
        trainingController = ComponentFactory.getInstance().createInstance(TrainingController.class);
        trainingController.addListener(this);
        // The icon animation is posted so it runs after ivSilence is measured, because both show
        // methods slide by a third of the measured width, which is 0 before layout.
        boolean silence = trainingController.isSilenced();
        if (silence) {
            ivSilence.post(() -> showSpeakerOff());
        } else {
            ivSilence.post(() -> showSpeakerOn());
        }
        superVideoView.setSilence(silence);
        // Loads the detail for the fixed id "80", the same id sent with every CourseTracker report
        // below.
        final DetailBean detail = trainingController.loadDetail("80");
        // Training is deferred to the first global layout so the video view has its size; the
        // listener removes itself first, so startWorkout runs once.
        superVideoView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        superVideoView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        startWorkout(detail);
                    }
                });
        superVideoView.setPlaybackListener(this);
        // When the rest timer runs out: hide and pause the rest view, drop its ad views, and
        // advance the controller only if another action exists.
        restView.setOnRestFinishListener(() -> {
            restView.setVisibility(View.GONE);
            restView.pause();
            restView.getAdContainer().removeAllViews();
            if (trainingController.hasNext()) {
                trainingController.moveNext();
            }
        });
    }

    /**
     * A null detail returns before initialized is set, leaving every play and pause control inert.
     */
    private void startWorkout(DetailBean detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;
        trainingController.setActions(detail.getActionList());
        int count = trainingController.getActionCount();
        mStageProgressBar.setTotalStage(count);
        trainingController.setSpeed(0F);
        trainingController.startTraining();
        // The chronometer's text stroke is 1.5 dp converted to pixels for the current density.
        mTimeCountTextView.getPaint()
                .setStrokeWidth(DensityUtils.dp2px(this, 1.5F));
        mTimeCountTextView.start();
        initialized = true;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_play_workout;
    }

    /**
     * Each id is tested in its own if, not an else-if chain, so a close click calls finish and
     * then falls through the remaining checks.
     */
    @OnClick({R.id.iv_close, R.id.iv_silence, R.id.iv_previous, R.id.iv_switch, R.id.iv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        }
        if (id == R.id.iv_silence) {
            // Reads the current mute state once and writes its inverse to the video view, the
            // button's selected state and the controller, so all three stay in step.
            boolean silenced = trainingController.isSilenced();
            superVideoView.setSilence(!silenced);
            view.setSelected(!silenced);
            trainingController.setSilenced(!silenced);
            superVideoView.isSilenced();
            // Chooses the icon by the old value: if it was silenced, sound is now on.
            if (silenced) {
                showSpeakerOn();
            } else {
                showSpeakerOff();
            }
        }
        if (id == R.id.iv_previous) {
            trainingController.movePrevious();
            // stageIndex is changed after the controller moves, and the report carries the new
            // value.
            stageIndex--;
            reportStageBack();
        }
        if (id == R.id.iv_switch) {
            toggleTraining();
        }
        if (id == R.id.iv_next) {
            trainingController.moveNext();
            stageIndex++;
            reportStageNext();
        }
    }

    /**
     * Slides the icon from a third of its measured width back to 0 over 900 ms; with a width of 99
     * px it starts at 33 px, since the division is done in int. A null ivSilence is skipped
     * because the posted call from initContent can arrive after unbinding.
     */
    private void showSpeakerOn() {
        if (ivSilence == null) {
            return;
        }
        if (silenceAnimator != null && silenceAnimator.isRunning()) {
            silenceAnimator.end();
        }
        ivSilence.setImageResource(R.drawable.ic_speaker_on);
        silenceAnimator = ObjectAnimator.ofFloat(ivSilence, "translationX",
                ivSilence.getMeasuredWidth() / 3, 0);
        silenceAnimator.setDuration(900);
        silenceAnimator.start();
    }

    /**
     * Mirror of showSpeakerOn: the icon slides from 0 out to a third of its width, and the end
     * listener sets the speaker-off image again once the slide finishes.
     */
    private void showSpeakerOff() {
        if (ivSilence == null) {
            return;
        }
        ivSilence.setImageResource(R.drawable.ic_speaker_off);
        if (silenceAnimator != null && silenceAnimator.isRunning()) {
            silenceAnimator.end();
        }
        silenceAnimator = ObjectAnimator.ofFloat(ivSilence, "translationX", 0,
                ivSilence.getMeasuredWidth() / 3);
        silenceAnimator.setDuration(900);
        silenceAnimator.start();
        silenceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ivSilence != null) {
                    ivSilence.setImageResource(R.drawable.ic_speaker_off);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Flips play state by asking isTraining and calling setPlaying with the opposite value;
     * nothing happens before initialization or while the phase is -1.
     */
    private void toggleTraining() {
        if (!initialized) {
            return;
        }
        int phase = trainingController.getPhase();
        if (phase == -1) {
            return;
        }

        if (isTraining()) {
            setPlaying(false);
        } else {
            setPlaying(true);
        }
    }

    /**
     * Which object holds the play state depends on the phase: in phase 0 it is the controller's
     * running flag, in phase 1 the video player; any other phase counts as not training.
     */
    private boolean isTraining() {
        if (!initialized) {
            return false;
        }
        int phase = trainingController.getPhase();
        if (phase == -1) {
            return false;
        }
        if (phase == 0) {
            return trainingController.isRunning();
        } else if (phase == 1) {
            return superVideoView.isPlaying();
        }
        return false;
    }

    /**
     * Every branch acts only when the state actually differs, so repeated calls with the same
     * value are no-ops. Each branch also keeps the switch icon and the chronometer in step with
     * the new state.
     */
    private void setPlaying(boolean playing) {
        if (!initialized) {
            return;
        }
        int phase = trainingController.getPhase();
        if (phase == -1) {
            return;
        }
        if (phase == 0) {
            if (playing) {
                if (!trainingController.isRunning()) {
                    // In phase 0, resuming restarts the controller and the video together, so the
                    // countdown and the clip stay aligned.
                    trainingController.startTraining();
                    superVideoView.resumePlayback();
                    mTimeCountTextView.restart();
                    if (ivSwitch != null) {
                        ivSwitch.setImageResource(R.drawable.ic_train_pause);
                    }
                }
            } else {
                if (trainingController.isRunning()) {
                    trainingController.pauseTraining();
                    superVideoView.pausePlayback();
                    if (ivSwitch != null) {
                        ivSwitch.setImageResource(R.drawable.ic_train_play);
                    }
                    mTimeCountTextView.stop();
                }
            }
        } else if (phase == 1) {
            if (playing) {
                if (!superVideoView.isPlaying()) {
                    superVideoView.resumePlayback();
                    if (ivSwitch != null) {
                        ivSwitch.setImageResource(R.drawable.ic_train_pause);
                    }
                    mTimeCountTextView.restart();
                }
            } else {
                if (superVideoView.isPlaying()) {
                    superVideoView.pausePlayback();
                    if (ivSwitch != null) {
                        ivSwitch.setImageResource(R.drawable.ic_train_play);
                    }
                    mTimeCountTextView.stop();
                }
            }
        }
    }

    /**
     * Resets the per-action tip flag so onPositionChanged plays the tip again three seconds in,
     * clears the bottom bar, and shows the pause icon because training is running.
     */
    @Override
    public void onActionStarted(ActionList action) {
        if (action == null) {
            return;
        }
        action.setHaPlayTips(false);
        pbBottom.setProgress(0);
        if (ivSwitch != null) {
            ivSwitch.setImageResource(R.drawable.ic_train_pause);
        }
        String videoUrl = action.getVideoUrl(this);
        String actionName = action.getActionName();
        tvActionName.setText(actionName);
        superVideoView.setVideoPath(videoUrl);
        superVideoView.playLoop();
        boolean second = action.isUnitSecond();
        int value = action.getCountValue();
        // Timed actions show "00:SS" with manual zero padding, for example 7 gives "00:07" and 45
        // gives "00:45"; rep actions show the bare count.
        if (second) {
            if (value < 10) {
                tvActionTick.setText("00:0" + value);
            } else {
                tvActionTick.setText("00:" + value);
            }
        } else {
            tvActionTick.setText("" + value);
        }
        superVideoView.setBackgroundColor(Color.WHITE);
        superVideoView.play();
    }

    /**
     * Only ticks 10, 8, 3, 2, 1 and 0 change the screen; any other tick is ignored. Count sounds
     * play only while the video view is not silenced.
     */
    @Override
    public void onCountdown(int tick) {
        switch (tick) {
            case 0:
                tvReady.setVisibility(View.VISIBLE);
                tvReady.setTextWithAnim(getString(R.string.go));
                tvCountdown.setVisibility(View.GONE);
                if (!superVideoView.isSilenced()) {
                    TrainingSoundPool.getInstance().playGo();
                }
                // The "go" text stays visible for one second; the runnable is stored so onDestroy
                // can cancel it.
                tvCountdown.postDelayed(goRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideReady();
                    }
                }, 1000);
                break;
            case 1:
                tvCountdown.setTextWithAnim(String.format(Locale.getDefault(), "%d", tick));
                if (!superVideoView.isSilenced()) {
                    TrainingSoundPool.getInstance().playCount1();
                }
                break;
            case 2:
                tvCountdown.setTextWithAnim(String.format(Locale.getDefault(), "%d", tick));
                if (!superVideoView.isSilenced()) {
                    TrainingSoundPool.getInstance().playCount2();
                }
                break;
            case 3:
                tvCountdown.setVisibility(View.VISIBLE);
                tvCountdown.setTextWithAnim(String.format(Locale.getDefault(), "%d", tick));
                if (!superVideoView.isSilenced()) {
                    TrainingSoundPool.getInstance().playCount3();
                }
                break;
            case 8:
                tvReady.setVisibility(View.GONE);
                break;
            // Tick 10 plays the action's name audio from the assets "encryption" folder, built as
            // the name-audio key plus ".mp3", then shows the ready text and hides the number.
            case 10:
                ActionList action = trainingController.getCurrentAction();
                if (action != null) {
                    String assetFileUrl = "file:///android_asset/encryption/" + action.getActionNameAudio() + ".mp3";
                    superVideoView.playUrl(assetFileUrl);
                }
                tvReady.setText(R.string.ready);
                tvReady.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.GONE);
        }
    }

    private void hideReady() {
        tvReady.setVisibility(View.GONE);
    }

    /**
     * Sets up the new action's bar and player. A timed action uses value × 1000 as the maximum, so
     * 30 s gives 30000. A rep action uses its stored duration × the count, so 4000 × 10 gives
     * 40000. Unlike onActionStarted it leaves the tip flag and the switch icon unchanged.
     */
    @Override
    public void onActionSkipped(ActionList action) {
        if (action == null) {
            return;
        }
        String videoUrl = action.getVideoUrl(this);
        String actionName = action.getActionName();
        tvActionName.setText(actionName);
        superVideoView.setVideoPath(videoUrl);
        boolean second = action.isUnitSecond();
        int value = action.getCountValue();
        if (second) {
            pbBottom.setProgress(0);
            pbBottom.setMax(value * 1000);
            superVideoView.setPlayPeriodTime(value);
            if (value < 10) {
                tvActionTick.setText("00:0" + value);
            } else {
                tvActionTick.setText("00:" + value);
            }
        } else {
            pbBottom.setProgress(0);
            pbBottom.setMax((int) (action.getActionDuration() * value));
            superVideoView.setPlayTimes(value);
            tvActionTick.setText("" + value);
        }
        superVideoView.play();
    }

    /**
     * Stops the clip only if it is actively playing, and hides both overlays so they do not show
     * during the rest.
     */
    @Override
    public void onActionEnded(ActionList action) {
        if (superVideoView == null) {
            return;
        }
        if (superVideoView.isActivelyPlaying()) {
            superVideoView.stopPlayback();
        }
        tvReady.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.GONE);
    }

    @Override
    public void onActionCompleted(ActionList action) {
        // Counted before the reports below, so they carry the stage just finished.
        stageIndex++;
        if (trainingController.hasNext()) {
            reportRestStart();
            // Label of the next stage, 1-based: the current index 0 of 5 actions gives "2/5".
            String stageTips = (trainingController.getCurrentIndex() + 2) + "/" + trainingController.getActionCount();
            ActionList next = trainingController.getNextAction();
            String name = null;
            String cover = null;
            if (next != null) {
                name = next.getActionName();
                cover = next.getVideoUrl(this);
            }
            restView.show(stageTips, name, cover);
            reportRestEnd();
            // The rest lasts 30 seconds, and its finish listener from initContent moves to the
            // next action.
            restView.setLeftTime(30);
            superVideoView.playRawResource(R.raw.a_rest);
            if (pbBottom != null) {
                pbBottom.setProgress(0);
            }
        } else {
            // For the last action, a screen with no loaded detail just closes; otherwise it opens
            // the completion screen, records one "pull_stretch" entry when the EntryService
            // exists, and finishes.
            if (detail == null) {
                finish();
                return;
            }
            startActivity(new Intent(this, StretchCompleteActivity.class));
            onShown();
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                entryService.addEntry("pull_stretch", 1);
            }
            finish();
        }
    }

    /**
     * Each arrow is shown only if the controller can move that way, and the stage bar restarts at
     * 0 for the new index.
     */
    @Override
    public void onIndexChanged(int index) {
        ivNext.setVisibility(trainingController.hasNext() ? View.VISIBLE : View.GONE);
        ivPrevious.setVisibility(trainingController.hasPrevious() ? View.VISIBLE : View.GONE);
        mStageProgressBar.setCurrentIndex(index);
        mStageProgressBar.setProgress(0f);
    }

    @Override
    public void onLoopChanged(int current, int total) {
        // Passes the rep count to the controller and shows "current/total". The middle cue uses
        // integer division: total 10 plays at 5, total 9 at 4. The last-reps cue plays at total −
        // 3, for example 7 of 10.
        trainingController.onRepsReached(current);
        tvActionTick.setText(String.format(Locale.getDefault(), "%d/%d", current, total));
        if (current == total / 2) {
            superVideoView.playRawResource(R.raw.mid_add_oil);
        }
        if (current == total - 3) {
            superVideoView.playRawResource(R.raw.last_times);
        }
    }

    @Override
    public void onPeriodTick(int tick, int total) {
        // Passes elapsed seconds to the controller and shows the remaining time: total 30 at tick
        // 22 gives "00:08". The middle cue plays at tick 15 and the last-seconds cue at tick 25.
        trainingController.onSecondsReached(tick);
        if (tvActionTick != null) {
            tvActionTick.setText(String.format(Locale.getDefault(), "%d''", total - tick));
            if (total - tick < 10) {
                tvActionTick.setText("00:0" + (total - tick));
            } else {
                tvActionTick.setText("00:" + (total - tick));
            }
        }
        if (tick == total / 2) {
            superVideoView.playRawResource(R.raw.mid_add_oil);
        }
        if (tick == total - 5) {
            superVideoView.playRawResource(R.raw.last_second);
        }
    }

    /**
     * Moves the bottom bar and sets the stage bar to the current value divided by the maximum:
     * 15000 of 30000 gives 0.5.
     */
    @Override
    public void onPositionChanged(long progress) {
        if (pbBottom != null) {
            pbBottom.setProgress((int) progress);
            int max = pbBottom.getMax();
            int current = pbBottom.getProgress();
            mStageProgressBar.setProgress((float) current / max);

            ActionList action = trainingController.getCurrentAction();
            if (action != null) {
                // Play the tip audio once, three seconds into the action.
                if (!action.isHaPlayTips()) {
                    if (progress >= 3000) {
                        String assetFileUrl = "file:///android_asset/encryption/" + action.getActionTipAudio() + ".mp3";
                        superVideoView.playUrl(assetFileUrl);
                        action.setHaPlayTips(true);
                    }
                }
                // A timed action reports its own rate. A rep action uses calValue × 100 ÷ (count ×
                // duration): 20000 × 100 ÷ (10 × 4000) = 50. A zero duration returns early, before
                // this float division would give an infinite rate.
                float completionRate;
                if (action.isUnitSecond()) {
                    completionRate = action.getCompletionRate();
                } else {
                    long duration = action.getActionDuration();
                    if (duration == 0) {
                        return;
                    }
                    completionRate = action.getCalValue() * 100f / (action.getCountValue() * duration);
                }
                // Only positions that are exact multiples of 100 add to progressSum, so the sum
                // grows on those callbacks alone.
                if (progress % 100 == 0) {
                    progressSum += completionRate;
                }
            }
        }
    }

    /**
     * Stores the player-reported clip duration on the current action; onActionSkipped's rep
     * maximum and the rep completion rate both read it.
     */
    @Override
    public void onDurationChanged(long duration) {
        ActionList actionList = trainingController.getCurrentAction();
        if (actionList != null) {
            actionList.setActionDuration(duration);
        }
    }

    /**
     * The player is paused before the session, so the session's state checks see the player
     * already paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        superVideoView.onPause();
        pauseSession();
    }

    /**
     * If resting, pauses the rest timer; if training, pauses and sets wasPausedTraining; otherwise
     * clears the flag. The chronometer is stopped in every case.
     */
    private void pauseSession() {
        if (isResting()) {
            restView.pause();
            mTimeCountTextView.stop();
        } else if (isTraining()) {
            setPlaying(false);
            wasPausedTraining = true;
        } else {
            wasPausedTraining = false;
        }
        mTimeCountTextView.stop();
    }

    /**
     * Resting means only that the rest view is visible.
     */
    private boolean isResting() {
        if (restView == null) {
            return false;
        }
        return restView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        superVideoView.onResume();
        resumeSession();
    }

    /**
     * A visible rest view resumes its timer and the chronometer; otherwise play restarts only if
     * pauseSession had paused it.
     */
    private void resumeSession() {
        if (isResting()) {
            restView.resume();
            mTimeCountTextView.restart();
        } else if (wasPausedTraining) {
            setPlaying(true);
        }
        wasPausedTraining = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Pauses first so the exit report reads the stopped chronometer, reports entry 0, then
     * finishes with no transition animation.
     */
    @Override
    public void onBackPressed() {
        pauseSession();
        reportExit(0);
        onHidden();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Every report helper sends the fixed id "80", the current stageIndex, progressSum and the
     * chronometer's seconds; reportExit also sends the entry and "workout".
     */
    private void reportExit(int entry) {
        CourseTracker.trackExit("80", entry, stageIndex, progressSum, mTimeCountTextView.getSecond(), "workout");
    }

    private void reportStageBack() {
        CourseTracker.trackPrevious("80", stageIndex, progressSum, mTimeCountTextView.getSecond());
    }

    private void reportStageNext() {
        CourseTracker.trackNext("80", stageIndex, progressSum, mTimeCountTextView.getSecond());
    }

    /**
     * Called as the rest view opens, through trackExercise; reportRestEnd below uses trackBreak.
     */
    private void reportRestStart() {
        CourseTracker.trackExercise("80", stageIndex, progressSum, mTimeCountTextView.getSecond());
    }

    private void reportRestEnd() {
        CourseTracker.trackBreak("80", stageIndex, progressSum, mTimeCountTextView.getSecond());
    }

    /**
     * Releases, in order, the animator, the player, the pending "go" task and the controller
     * listener, then lets the superclass finish destroying the activity.
     */
    @Override
    protected void onDestroy() {
        if (silenceAnimator != null) {
            silenceAnimator.cancel();
        }
        if (superVideoView != null) {
            superVideoView.releaseAll();
        }
        if (goRunnable != null) {
            tvCountdown.removeCallbacks(goRunnable);
        }
        if (trainingController != null) {
            trainingController.removeListener(this);
        }
        super.onDestroy();
    }
}
