/*
 * Forces every scroll started through this Scroller to last scrollDuration milliseconds, whichever
 * startScroll overload is called. The default is 2000, and setScrollDuration changes the length of
 * later scrolls.
 */
package com.draratia.app.main.home;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyScroller extends Scroller {

    private int scrollDuration = 2000;

    public MyScroller(Context context) {
        super(context);
    }

    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form is sent to the five-argument form of the parent class with the
        // configured duration.
        super.startScroll(startX, startY, dx, dy, getScrollDuration());
    }

    // The requested duration is ignored; the configured one is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, getScrollDuration());
    }
}
