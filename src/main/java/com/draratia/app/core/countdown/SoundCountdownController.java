/*
 * Runs a spoken countdown followed by a stopwatch for a plank hold, driving a CountdownView and
 * saving the result through a PlankRecorder. attachView creates the timers, recorder and SoundPool
 * and starts loading samples; the load of boSoundId triggers startCountdown, whose final tick
 * calls startStopwatch. finish saves and shows elapsedSeconds, and reset stops both timers,
 * releases the pool and restores the counters, so attachView must run again before the timers can
 * restart.
 */
package com.draratia.app.core.countdown;

import android.media.SoundPool;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.BaseObservable;
import cm.lib.core.im.TaskType;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.utils.TimeUtils;

public class SoundCountdownController extends BaseObservable<Object> implements CountdownController {

    private CountdownView view;
    private SoundPool soundPool;
    private CountDownTimer countdownTimer;
    private CountDownTimer stopwatchTimer;
    private int[] countSounds;
    private int boSoundId;
    /**
     * Decremented on each countdown tick before use, so starting at 4 makes the first tick show 3.
     */
    int countdownValue = 4;
    /**
     * Incremented by the stopwatch callback; finish and getElapsedMillis convert it to
     * milliseconds.
     */
    private int elapsedSeconds = 0;
    private PlankRecorder plankRecorder;

    @Override
    public void attachView(CountdownView view) {
        this.view = view;
        countdownTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        stopwatchTimer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class, TaskType.class);
        plankRecorder = ComponentFactory.getInstance().createInstance(PlankRecorder.class);
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();

        // Listen with completion so we can start the timer when sounds are ready
        soundPool.setOnLoadCompleteListener(this::onSoundLoaded);

        // Ordered so the index equals the number announced: countdownValue 0 plays go and 3 plays
        // count_3.
        countSounds = new int[] {
                loadSound(R.raw.go),
                loadSound(R.raw.count_1),
                loadSound(R.raw.count_2),
                loadSound(R.raw.count_3),
        };
        boSoundId = loadSound(R.raw.bo);

        if (view != null) {
            view.showText(view.getString2(R.string.get_ready));
            // Shows today's longest stored duration, in milliseconds, before the countdown begins.
            long recordTime = plankRecorder.getPlankTimeOn(TimeUtils.getToday());
            view.showProgress(TimeUtils.getMinutes(recordTime), TimeUtils.getSeconds(recordTime));
        }
    }

    private void onSoundLoaded(SoundPool pool, int sampleId, int status) {
        // Only the load event for boSoundId starts the countdown; events for the other samples are
        // ignored.
        if (sampleId == boSoundId) {
            startCountdown();
        }
    }

    private void startStopwatch() {
        if (view != null) {
            view.showText("00:00");
        }
        if (stopwatchTimer == null) {
            return;
        }
        // Each callback adds one second and reformats the text, e.g. 75 seconds is passed to
        // formatDuration as 75000 ms.
        stopwatchTimer.start(1000, 1000, new TaskCallback() {
            @Override
            public void onComplete(long loop) {
                elapsedSeconds++;
                // Plays the boSoundId sound at 10, 20, 30 seconds and so on.
                if (elapsedSeconds % 10 == 0 && soundPool != null) {
                    playSound(boSoundId);
                }
                if (view != null) {
                    view.showText(TimeUtils.formatDuration(elapsedSeconds*1000));
                }
            }
        });
    }

    @Override
    public void finish() {
        // recordPlankTime ignores 0, so finishing before the first stopwatch tick saves nothing
        // but still shows 0 on the view.
        plankRecorder.recordPlankTime(elapsedSeconds * 1000);
        if (view != null) {
            view.showElapsed(elapsedSeconds * 1000);
        }
    }

    @Override
    public long getElapsedMillis() {
        return elapsedSeconds * 1000L;
    }

    @Override
    public void reset() {
        // Nulling view first keeps any later tick from updating a detached screen, since every
        // callback checks view.
        view = null;
        if (soundPool != null) {
            soundPool.release();
        }
        if (stopwatchTimer != null) {
            stopwatchTimer.stop();
            stopwatchTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.stop();
            countdownTimer = null;
        }
        elapsedSeconds = 0;
        // Restoring 4 lets the next countdown announce 3, 2, 1 and GO again.
        countdownValue = 4;
    }

    private int loadSound(int resId) {
        return soundPool.load(ComponentFactory.getAppContext(), resId, 1);
    }

    private void playSound(int soundId) {
        if (soundPool != null) {
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    private void startCountdown() {
        if (countdownTimer == null) {
            return;
        }
        countdownTimer.start(1000, 1000, new TaskCallback() {
            @Override
            public void onComplete(long current) {
                // Trace from 4: ticks show 3, 2, 1, then GO with the go sound at 0; the fifth tick
                // drops to -1, starts the stopwatch, stops this timer and restores 4.
                countdownValue--;
                if (countdownValue < 0) {
                    startStopwatch();
                    if (countdownTimer != null) {
                        countdownTimer.stop();
                    }
                    countdownValue = 4;
                } else {
                    //play
                    playSound(countSounds[countdownValue]);

                    if (view != null) {
                        if (countdownValue == 0) {
                            view.showText("GO");
                        } else {
                            view.showText(String.valueOf(countdownValue));
                        }
                    }

                }
            }
        });
    }
}
