/*
 * Holds the views of one row of the sports history. A title carries the day's total time and
 * calories, followed by six sub-rows, each a LinearLayout with that sport's time and calorie
 * texts. inflate creates the tree, bind finds every view by id, and the private constructor stores
 * them next to the root.
 */
package com.alvaza.sport.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alvaza.sport.R;

/**
 * View binding of R.layout.sports_record_item, one day of the sports history.
 */
public final class SportsRecordItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The first three fields cover the whole day. Their text is whatever the caller writes, since
     * nothing here formats it.
     */
    public final TextView tvTitle;
    /**
     * These fields share names with SportsFragmentBinding fields but hold this row's views,
     * because findViewById searches only inside this root.
     */
    public final TextView tvTodayTime;
    public final TextView tvTodayCalorie;
    /**
     * Each layout is followed by its time and calorie texts, with the sports in the same order
     * getTodayRecords builds its list.
     */
    public final LinearLayout layoutRun;
    public final TextView tvRunTime;
    public final TextView tvRunCalorie;
    public final LinearLayout layoutHousework;
    public final TextView tvHouseworkTime;
    public final TextView tvHouseworkCalorie;
    public final LinearLayout layoutYoga;
    public final TextView tvYogaTime;
    public final TextView tvYogaCalorie;
    public final LinearLayout layoutTaiji;
    public final TextView tvTaijiTime;
    public final TextView tvTaijiCalorie;
    public final LinearLayout layoutBadminton;
    public final TextView tvBadmintonTime;
    public final TextView tvBadmintonCalorie;
    public final LinearLayout layoutSquareDance;
    public final TextView tvSquareDanceTime;
    public final TextView tvSquareDanceCalorie;

    /**
     * There are twenty-one positional arguments, almost all TextViews, so the order in bind alone
     * decides which field holds which view. Swapping two compiles and shows one sport's numbers
     * under another.
     */
    private SportsRecordItemBinding(LinearLayout rootView, TextView tvTitle, TextView tvTodayTime, TextView tvTodayCalorie, LinearLayout layoutRun, TextView tvRunTime, TextView tvRunCalorie, LinearLayout layoutHousework, TextView tvHouseworkTime, TextView tvHouseworkCalorie, LinearLayout layoutYoga, TextView tvYogaTime, TextView tvYogaCalorie, LinearLayout layoutTaiji, TextView tvTaijiTime, TextView tvTaijiCalorie, LinearLayout layoutBadminton, TextView tvBadmintonTime, TextView tvBadmintonCalorie, LinearLayout layoutSquareDance, TextView tvSquareDanceTime, TextView tvSquareDanceCalorie) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTodayTime = tvTodayTime;
        this.tvTodayCalorie = tvTodayCalorie;
        this.layoutRun = layoutRun;
        this.tvRunTime = tvRunTime;
        this.tvRunCalorie = tvRunCalorie;
        this.layoutHousework = layoutHousework;
        this.tvHouseworkTime = tvHouseworkTime;
        this.tvHouseworkCalorie = tvHouseworkCalorie;
        this.layoutYoga = layoutYoga;
        this.tvYogaTime = tvYogaTime;
        this.tvYogaCalorie = tvYogaCalorie;
        this.layoutTaiji = layoutTaiji;
        this.tvTaijiTime = tvTaijiTime;
        this.tvTaijiCalorie = tvTaijiCalorie;
        this.layoutBadminton = layoutBadminton;
        this.tvBadmintonTime = tvBadmintonTime;
        this.tvBadmintonCalorie = tvBadmintonCalorie;
        this.layoutSquareDance = layoutSquareDance;
        this.tvSquareDanceTime = tvSquareDanceTime;
        this.tvSquareDanceCalorie = tvSquareDanceCalorie;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root exactly as it was cast in bind.
        return rootView;
    }

    public static SportsRecordItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes get no container layout params.
        return inflate(inflater, null, false);
    }

    public static SportsRecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent still builds the root's layout params, then adds the
        // root only when asked. If attachToParent is true and the parent is null, addView throws.
        View root = inflater.inflate(R.layout.sports_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportsRecordItemBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast fails. A sub-row id missing from the layout
        // leaves that field null, and any later call on it throws.
        return new SportsRecordItemBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tv_title),
                (TextView) rootView.findViewById(R.id.tv_today_time),
                (TextView) rootView.findViewById(R.id.tv_today_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_run),
                (TextView) rootView.findViewById(R.id.tv_run_time),
                (TextView) rootView.findViewById(R.id.tv_run_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_housework),
                (TextView) rootView.findViewById(R.id.tv_housework_time),
                (TextView) rootView.findViewById(R.id.tv_housework_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_yoga),
                (TextView) rootView.findViewById(R.id.tv_yoga_time),
                (TextView) rootView.findViewById(R.id.tv_yoga_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_taiji),
                (TextView) rootView.findViewById(R.id.tv_taiji_time),
                (TextView) rootView.findViewById(R.id.tv_taiji_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_badminton),
                (TextView) rootView.findViewById(R.id.tv_badminton_time),
                (TextView) rootView.findViewById(R.id.tv_badminton_calorie),
                (LinearLayout) rootView.findViewById(R.id.layout_square_dance),
                (TextView) rootView.findViewById(R.id.tv_square_dance_time),
                (TextView) rootView.findViewById(R.id.tv_square_dance_calorie));
    }
}
