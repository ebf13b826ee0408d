/*
 * Binds PlankActivity's time label, best-time label, finish button and toolbar from the root view
 * by id, and clears them on unbind. Each lookup fails, naming the field, if the view is missing or
 * has another type, so initContent uses them without null checks.
 */
package com.draratia.app.main.animation.plank;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.MyToolbar;

public class PlankActivity_ViewBinding implements Unbinder {
    private PlankActivity target;

    public PlankActivity_ViewBinding(PlankActivity target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBestTime = Utils.findRequiredViewAsType(source, R.id.tv_best_time, "field 'tvBestTime'", TextView.class);
        target.btFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'btFinish'", Button.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolbar.class);
    }

    @Override
    public void unbind() {
        PlankActivity target = this.target;
        // target is cleared first, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvBestTime = null;
        target.btFinish = null;
        target.toolBar = null;
    }
}
