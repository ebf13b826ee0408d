/*
 * Callbacks through which a video view reports duration, position, period ticks and loop counts.
 */
package com.draratia.app.core.stretch;

public interface PlaybackListener {
    void onDurationChanged(long millis);

    void onPositionChanged(long millis);

    void onPeriodTick(int progress, int max);

    void onLoopChanged(int index, int max);
}
