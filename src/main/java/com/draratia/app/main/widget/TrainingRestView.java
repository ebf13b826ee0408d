/*
 * Displays the rest screen between training actions: it inflates the rest layout, shows the next
 * item's index, title and looping video, and runs a CustomTimerView countdown. When the countdown
 * ends or the user skips, RestFinishListener learns the rest is over, and skips and added time
 * also go to RestOperationListener. The finish listener is registered with the timer only while
 * the view is in a window. Detaching cancels the countdown, releases the player and empties the ad
 * container. The host starts the countdown with setLeftTime and can pause and resume the timer and
 * player together.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draratia.app.R;
import com.draratia.app.core.stretch.SuperExoPlayerView;

public class TrainingRestView extends FrameLayout implements View.OnClickListener {

    private TextView indexText;
    private TextView titleText;
    private CustomTimerView timerView;
    private SuperExoPlayerView playerView;
    private TextView addTimeText;

    private Context context;

    private OnClickActionDetailListener actionDetailListener;
    private RestFinishListener restFinishListener;
    private RestOperationListener restOperationListener;

    private FrameLayout adContainer;
    private FrameLayout fullAdContainer;

    public TrainingRestView(Context context) {
        this(context, null);
    }

    public TrainingRestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingRestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A single instance, so the same listener can be attached in onAttachedToWindow and
        // cleared in onDetachedFromWindow.
        countdownFinishListener = () -> finishRest();
        LayoutInflater.from(context).inflate(R.layout.layout_workout_detail_recover, this);
        adContainer = findViewById(R.id.ad_container);
        indexText = findViewById(R.id.tv_index);
        titleText = findViewById(R.id.tv_title);
        timerView = findViewById(R.id.timer_view);
        playerView = findViewById(R.id.player_view);
        addTimeText = findViewById(R.id.tv_add_time);
        // The root is clickable, so taps on the rest screen are consumed; its id matches no branch
        // in onClick, so a tap there does nothing.
        setOnClickListener(this);
        addTimeText.setOnClickListener(this);
        findViewById(R.id.recover_skip).setOnClickListener(this);
        findViewById(R.id.layout_next_introduce).setOnClickListener(this);

        // There are two ad holders: getAdContainer returns this one, while the ad_container view
        // is the one emptied on detach.
        fullAdContainer = findViewById(R.id.fl_ad_container);
    }

    private void finishRest() {
        if (restFinishListener != null) {
            restFinishListener.onRestFinish();
        }
    }

    public FrameLayout getAdContainer() {
        return fullAdContainer;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_next_introduce) {
            onNextIntroduce();
        } else if (id == R.id.recover_skip) {
            skipRest();
        } else if (id == R.id.tv_add_time) {
            addTime();
        }
    }

    /**
     * Adds 15 to the remaining time, in the unit of getCurrentLeftTime, by starting a new
     * countdown from the sum, e.g. 20 left becomes 35. The button is then disabled and greyed, so
     * time can be added once per rest until show re-enables it.
     */
    private void addTime() {
        final long time = 15;
        int leftTime = timerView.getCurrentLeftTime();
        setLeftTime(leftTime + (int) time);
        timerView.setTimeTextColor(Color.WHITE);
        addTimeText.setClickable(false);
        addTimeText.setBackgroundResource(R.drawable.shape_stroke_gray);
        addTimeText.setTextColor(context.getResources().getColor(R.color.colorTextThird));

        if (restOperationListener != null) {
            restOperationListener.onAddTime(time);
        }
    }

    /**
     * Starts the countdown from leftTime; its end reaches finishRest only while the view is
     * attached, because the finish listener is registered only then.
     */
    public void setLeftTime(int leftTime) {
        timerView.startCountdown(leftTime);
    }

    /**
     * The countdown is cancelled so it cannot end the rest again. The operation listener hears
     * about the skip first, then the rest ends through the same listener as a finished countdown.
     */
    private void skipRest() {
        timerView.cancelCountdown();
        if (restOperationListener != null) {
            restOperationListener.onSkip();
        }

        if (restFinishListener != null) {
            restFinishListener.onRestFinish();
        }
    }

    public void show(String index, String title, String videoPath) {
        setVisibility(VISIBLE);
        // A null or empty index or title is shown as blank text.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        indexText.setText(TextUtils.isEmpty(index) ? "" : index);
        addTimeText.setClickable(true);
        addTimeText.setBackgroundResource(R.drawable.shape_stroke_white);
        addTimeText.setTextColor(context.getResources().getColor(R.color.colorWhite));

        playerView.setBackgroundColor(Color.WHITE);

        // With no video path the player is not given a video or started; only its white background
        // has been set.
        if (TextUtils.isEmpty(videoPath)) return;
        playerView.setVideoPath(videoPath);
        playerView.playLoop();
        playerView.play();
    }

    public void setOnClickActionDetailListener(OnClickActionDetailListener onClickActionDetailListener) {
        this.actionDetailListener = onClickActionDetailListener;
    }

    private void onNextIntroduce() {
        if (actionDetailListener != null) {
            actionDetailListener.onActionDetailClick();
        }
    }

    private CustomTimerView.OnCountdownFinishListener countdownFinishListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timerView.setTimeTextColor(Color.WHITE);
        timerView.setProgressBackgroundColor(Color.TRANSPARENT);
        timerView.setOnCountdownFinishListener(countdownFinishListener);
        addTimeText.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the listener before cancelling means nothing from the timer can report a
        // finished rest after the view has left the window.
        super.onDetachedFromWindow();
        timerView.setOnCountdownFinishListener(null);
        timerView.cancelCountdown();

        if (playerView != null) {
            playerView.stopPlayback();
            playerView.releaseAll();
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Freezes the countdown and the video together; resume continues both.
     */
    public void pause() {
        timerView.pause();
        playerView.pausePlayback();
    }

    public void resume() {
        timerView.resume();
        playerView.play();
    }

    public void setOnRestFinishListener(RestFinishListener listener) {
        this.restFinishListener = listener;
    }

    public void setOnRestOperationListener(RestOperationListener listener) {
        this.restOperationListener = listener;
    }

    public interface OnClickActionDetailListener {
        void onActionDetailClick();
    }

    public interface RestFinishListener {
        void onRestFinish();
    }

    public interface RestOperationListener {
        void onSkip();

        void onAddTime(long time);
    }
}
