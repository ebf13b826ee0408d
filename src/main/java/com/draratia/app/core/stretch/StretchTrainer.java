/*
 * Drives a stretching session over a list of actions. Navigation picks the current action,
 * starting an action runs a ten-second countdown on a Handler, and the caller reports elapsed
 * seconds or repetitions so the action can complete. currentIndex, phase, running, countdown and
 * finished are shared by the navigation methods, the Handler ticks and stopTraining, so they
 * change together. Each state change is broadcast to the registered TrainingListeners through
 * notifyListeners, and the silence flag is read from and written to the default SharedPreferences.
 */
package com.draratia.app.core.stretch;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cm.lib.core.im.ObservableImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.ActionList;
import com.draratia.app.core.bean.DetailBean;
import com.draratia.app.utils.AssetUtils;
import com.draratia.app.utils.NumberUtils;

import java.util.List;

public class StretchTrainer extends ObservableImpl<TrainingController.TrainingListener> implements TrainingController {
    private List<ActionList> actions;
    private float speed;
    private int currentIndex;
    /**
     * Holds -1 while idle, 0 during the countdown and 1 once the countdown reaches zero; isRunning
     * is false whenever it is -1.
     */
    private int phase;
    private boolean running;
    private boolean finished;
    /**
     * Holds -1 when no countdown is pending; otherwise it is the next value a tick will report,
     * from 10 down to 0.
     */
    private int countdown = -1;
    private boolean silenced;
    private boolean bgMusicSilenced;

    /**
     * Each message 99 is one tick: it reports countdown, then schedules the next tick a second
     * later, so a countdown from 10 gives eleven ticks, 10 down to 0, over ten seconds. On the 0
     * tick phase becomes 1 and onActionSkipped fires for the current action, after which countdown
     * returns to -1 and finished is set. A Handler built without a looper runs on the looper of
     * the thread that constructs the trainer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99) {
                notifyListeners(this::notifyCountdown);

                if (countdown == 0) {
                    phase = 1;
                    notifyListeners(this::notifyActionSkipped);
                }

                if (countdown > 0) {
                    countdown -= 1;
                    sendEmptyMessageDelayed(99, 1000);
                } else {
                    countdown = -1;
                    finished = true;
                }
            }
        }

        private void notifyCountdown(TrainingListener listener) {
            listener.onCountdown(countdown);
        }

        private void notifyActionSkipped(TrainingListener listener) {
            listener.onActionSkipped(getCurrentAction());
        }
    };
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
            ComponentFactory.getAppContext());

    public StretchTrainer() {
        silenced = prefs.getBoolean("silence", false);
        bgMusicSilenced = prefs.getBoolean("bg_music_silence", false);
    }

    @Override
    public TrainingController setActions(List<ActionList> actions) {
        this.actions = actions;
        // Replacing the list returns to index 0 with phase -1, so isRunning stays false until an
        // action starts.
        reset();
        return this;
    }

    private void reset() {
        currentIndex = 0;
        running = false;
        finished = false;
        countdown = -1;
        phase = -1;
    }

    @Override
    public TrainingController setSpeed(float speed) {
        this.speed = speed;
        // Speed is a fraction of the list. For example, 0.5 with 10 actions gives index 5, and 1.0
        // gives the last action.
        currentIndex = Math.max(0, Math.min(Math.round(speed * getActionCount()), getActionCount() - 1));
        // Only onIndexChanged fires here; no action starts or ends. With no actions the clamp
        // gives min(x, -1) = -1 and then max(0, -1) = 0.
        notifyListeners(this::notifyIndexChanged);
        return this;
    }

    private void notifyIndexChanged(TrainingListener listener) {
        listener.onIndexChanged(currentIndex);
    }

    @Override
    public int getActionCount() {
        return actions != null ? actions.size() : 0;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public boolean hasPrevious() {
        return currentIndex - 1 >= 0;
    }

    @Override
    public boolean hasNext() {
        return currentIndex < getActionCount() - 1;
    }

    @Override
    public void moveNext() {
        // Listeners see onActionEnded for the old action, then onIndexChanged, then
        // onActionStarted for the new one. The first onCountdown comes later, because startAction
        // posts the tick to the handler queue. At the last action nothing happens.
        if (hasNext()) {
            final ActionList previousAction = actions.get(currentIndex);
            notifyListeners(listener -> notifyActionEnded(previousAction, listener));

            final ActionList action = actions.get(++currentIndex);
            notifyListeners(this::notifyIndexAdvanced);
            startAction(action);
        }
    }

    private static void notifyActionEnded(ActionList action, TrainingListener listener) {
        listener.onActionEnded(action);
    }

    private void notifyIndexAdvanced(TrainingListener listener) {
        listener.onIndexChanged(currentIndex);
    }

    /**
     * Removing queued ticks before posting a new one keeps a single tick chain, so switching
     * actions mid-countdown restarts at 10 instead of running two chains at once.
     */
    private void startAction(final ActionList action) {
        finished = false;
        running = true;
        countdown = 10;
        phase = 0;
        handler.removeMessages(99);
        handler.sendEmptyMessage(99);
        notifyListeners(listener -> notifyActionStarted(action, listener));
    }

    private static void notifyActionStarted(ActionList action, TrainingListener listener) {
        listener.onActionStarted(action);
    }

    @Override
    public void movePrevious() {
        if (hasPrevious()) {
            final ActionList previousAction = actions.get(currentIndex);
            notifyListeners(listener -> notifyActionEndedBackward(previousAction, listener));

            final ActionList action = actions.get(--currentIndex);
            notifyListeners(this::notifyIndexReverted);
            startAction(action);
        }
    }

    private static void notifyActionEndedBackward(ActionList action, TrainingListener listener) {
        listener.onActionEnded(action);
    }

    private void notifyIndexReverted(TrainingListener listener) {
        listener.onIndexChanged(currentIndex);
    }

    @Override
    public void startTraining() {
        running = true;
        // -1 means the countdown never started, has finished or was stopped, so a full countdown
        // begins. Otherwise a paused countdown continues from its current value.
        if (countdown == -1) {
            countdown = 10;
            startAction(getCurrentAction());
        } else {
            // An immediate tick reports the value saved at pause. Paused just after showing 7, the
            // first onCountdown after resuming is 6.
            handler.removeMessages(99);
            handler.sendEmptyMessage(99);
        }
    }

    public void stopTraining() {
        // Ends the current action without moving the index. isRunning becomes false because phase
        // is -1, and a countdown still ticking is dropped.
        handler.removeMessages(99);
        countdown = -1;
        finished = false;
        running = false;
        phase = -1;
        notifyListeners(this::notifyCurrentActionEnded);
    }

    private void notifyCurrentActionEnded(TrainingListener listener) {
        listener.onActionEnded(getCurrentAction());
    }

    @Override
    public int getPhase() {
        return phase;
    }

    @Override
    public boolean isSilenced() {
        return silenced;
    }

    @Override
    public void setSilenced(boolean silence) {
        silenced = silence;
        prefs.edit().putBoolean("silence", silenced).apply();
    }

    @Override
    public void pauseTraining() {
        // countdown and phase are kept, so startTraining continues the same countdown; running
        // false makes isRunning false.
        handler.removeMessages(99);
        running = false;
    }

    @Override
    public boolean isRunning() {
        return phase != -1 && running;
    }

    @Override
    public void onSecondsReached(int seconds) {
        ActionList current = getCurrentAction();
        // Only timed actions, whose unit is "second", complete here; onRepsReached handles every
        // other unit.
        if (current == null || !TextUtils.equals(current.getUnit(), "second")) return;
        String countStr = current.getCount();
        try {
            final int count = NumberUtils.parseInt(countStr);
            // Completion needs an exact match, so a value that skips past the count does not
            // complete the action. stopTraining runs first, so listeners see onActionEnded before
            // onActionCompleted.
            if (seconds == count) {
                stopTraining();
                notifyListeners(listener -> notifyActionCompletedByTime(current, listener));
            }
        } catch (NumberFormatException e) {
            // A count that cannot be parsed is logged and the action keeps running.
            e.printStackTrace();
        }
    }

    private static void notifyActionCompletedByTime(ActionList action, TrainingListener listener) {
        listener.onActionCompleted(action);
    }

    @Override
    public void onRepsReached(int reps) {
        ActionList current = getCurrentAction();
        if (current == null || TextUtils.equals(current.getUnit(), "second")) return;
        String countStr = current.getCount();
        try {
            final int count = NumberUtils.parseInt(countStr);
            // Needs the same exact match as onSecondsReached, with the same event order:
            // onActionEnded, then onActionCompleted.
            if (reps == count) {
                stopTraining();
                notifyListeners(listener -> notifyActionCompletedByReps(current, listener));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private static void notifyActionCompletedByReps(ActionList action, TrainingListener listener) {
        listener.onActionCompleted(action);
    }

    @Override
    public ActionList getCurrentAction() {
        return actions == null ? null : actions.get(currentIndex);
    }

    @Override
    public ActionList getNextAction() {
        if (hasNext() && actions != null) return actions.get(currentIndex + 1);
        return null;
    }

    @Override
    public DetailBean loadDetail(String id) {
        if (TextUtils.isEmpty(id)) return null;
        // An empty id returns null without reading. Otherwise the asset detail/<id>.json is parsed
        // by Gson into a DetailBean.
        String json = AssetUtils.readText(ComponentFactory.getAppContext(), "detail/" + id + ".json");
        return new Gson().fromJson(json, new TypeToken<DetailBean>() {
        }.getType());
    }
}
