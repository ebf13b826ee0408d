/*
 * Shows a count-up stopwatch. A library CountDownTimer fires every 50 ms, and each firing adds 50
 * ms to the elapsed total. On every whole second the listener receives the second count and the
 * text is set to the formatted duration. stop halts the timer, and detaching from the window calls
 * it, so ticks end along with the view.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;

import com.draratia.app.utils.TimeUtils;

public class TimeCountTextView extends StepChangeFontTextView {

    private CountDownTimer timer;
    /**
     * Elapsed time in milliseconds; no method here resets it, so restart keeps counting from the
     * current total.
     */
    private long elapsedMillis;
    private int intervalMillis = 50;

    private OnSecondListener secondCallback;

    public TimeCountTextView(Context context) {
        super(context);
    }

    public TimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSecondCallback(OnSecondListener callback) {
        this.secondCallback = callback;
    }

    public int getSecond() {
        return (int) (elapsedMillis / 1000);
    }

    public void start() {
        startTimer();
    }

    private void startTimer() {
        timer = AppComponentsLib.getFactory().createInstance(CountDownTimer.class);
        timer.start(intervalMillis, intervalMillis, new TaskCallback() {
            @Override
            public void onComplete(long leftTime) {
                elapsedMillis += intervalMillis;
                // With 50 ms steps this holds on every 20th callback, e.g. at 1000 and 2000 ms, so
                // the text and listener update once a second rather than on every tick.
                if (elapsedMillis % 1000 == 0) {
                    if (secondCallback != null) {
                        secondCallback.onSecond(elapsedMillis / 1000);
                    }

                    setText(TimeUtils.formatDuration(elapsedMillis));
                }
            }
        });
    }

    public void restart() {
        stop();
        startTimer();
    }

    public void stop() {
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnSecondListener {
        void onSecond(long second);
    }
}
