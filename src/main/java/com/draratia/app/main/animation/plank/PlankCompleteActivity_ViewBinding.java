/*
 * Binds PlankCompleteActivity's toolbar, time label and ad container from the root view by id, and
 * nulls them on unbind. A missing or mistyped view makes the lookup fail with the field named in
 * its message.
 */
package com.draratia.app.main.animation.plank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.MyToolbar;

public class PlankCompleteActivity_ViewBinding implements Unbinder {
    private PlankCompleteActivity target;

    public PlankCompleteActivity_ViewBinding(PlankCompleteActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlankCompleteActivity target = this.target;
        // Clearing target before the fields means a second unbind throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tvTime = null;
        target.adContainer = null;
    }
}
