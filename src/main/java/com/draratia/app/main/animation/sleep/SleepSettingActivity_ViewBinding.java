/*
 * Connects SleepSettingActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching field and reads the month and week string arrays from resources. It
 * also attaches debounced click listeners to the date label, Cancel and Save, and all three
 * forward to onViewClicked. unbind reverses this by clearing the fields and listeners and dropping
 * the target, and it can run only once per binding.
 */
package com.draratia.app.main.animation.sleep;

import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.CirclePicker;
import com.draratia.app.main.widget.MyToolbar;

public class SleepSettingActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which sets it to null to mark the binding as cleared.
     */
    private SleepSettingActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View viewTodayDate;
    private View viewCancel;
    private View viewSave;

    /**
     * source is the root searched for each id. The required lookups throw when an id is absent or
     * the view has the wrong type, and the quoted text names the field or method that needed it.
     */
    public SleepSettingActivity_ViewBinding(final SleepSettingActivity target, View source) {
        this.target = target;

        View view;
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CirclePicker.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.rlInitTime = Utils.findRequiredViewAsType(source, R.id.rl_init_time, "field 'rlInitTime'", RelativeLayout.class);
        target.tvSelDate = Utils.findRequiredViewAsType(source, R.id.tv_sel_date, "field 'tvSelDate'", TextView.class);
        target.tvSelTime = Utils.findRequiredViewAsType(source, R.id.tv_sel_time, "field 'tvSelTime'", TextView.class);
        target.tvSelType = Utils.findRequiredViewAsType(source, R.id.tv_sel_type, "field 'tvSelType'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolbar.class);
        // The date label is both a bound field and a click source, so it is found once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.tv_today_date, "field 'tvTodayDate' and method 'onViewClicked'");
        target.tvTodayDate = Utils.castView(view, R.id.tv_today_date, "field 'tvTodayDate'", TextView.class);
        viewTodayDate = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // has run, so a quick double tap on Save runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSleepLength = Utils.findRequiredViewAsType(source, R.id.tv_sleep_length, "field 'tvSleepLength'", TextView.class);
        target.viewCalender = Utils.findRequiredViewAsType(source, R.id.view_calender, "field 'viewCalender'", CalendarView.class);
        target.flCalender = Utils.findRequiredViewAsType(source, R.id.fl_calender, "field 'flCalender'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These arrays come from resources, not from a view; updateDate indexes them with 1-based
        // month and weekday numbers.
        target.monthArray = source.getContext().getResources().getStringArray(R.array.months);
        target.weekArray = source.getContext().getResources().getStringArray(R.array.weeks);
    }

    @Override
    public void unbind() {
        SleepSettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so its code must not use them once
        // unbound.
        target.timer = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.tvEndDate = null;
        target.tvEndTime = null;
        target.rlInitTime = null;
        target.tvSelDate = null;
        target.tvSelTime = null;
        target.tvSelType = null;
        target.llTime = null;
        target.toolBar = null;
        target.tvTodayDate = null;
        target.tvSleepLength = null;
        target.viewCalender = null;
        target.flCalender = null;

        // Removing the click listeners drops their references to the activity.
        viewTodayDate.setOnClickListener(null);
        viewTodayDate = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
