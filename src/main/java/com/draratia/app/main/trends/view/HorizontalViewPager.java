/*
 * A ViewPager whose horizontal swipes can be handed to a CustomHistogramView child when
 * setCanScroll(true) is set.
 */
package com.draratia.app.main.trends.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {

    private boolean canScroll = false;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the child as scrollable makes the pager let it handle the drag instead of
        // changing pages.
        if (canScroll && (v instanceof CustomHistogramView)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
