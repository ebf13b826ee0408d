/*
 * Binds the sports tab. bind looks up the summary texts, the setting and record buttons, and six
 * sport rows, each a RelativeLayout with a TextView button. SportsFragmentExt fills the texts in
 * refreshSummary, shows or hides the rows in updateButtonVisibility, restyles the buttons in
 * updateButtonStates and wires the clicks in initListener.
 */
package com.alvaza.sport.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alvaza.sport.R;

/**
 * View binding of R.layout.sports_fragment, the sports tab.
 */
public final class SportsFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Its click in initListener builds the /app/SettingActivity route.
     */
    public final ImageView ivSetting;
    /**
     * Its click only sends the font size dialog event.
     */
    public final TextView tvFontSize;
    /**
     * The four totals below are set by refreshSummary. Time is shown as the summed number, and
     * calories go through formatDecimal with two decimals.
     */
    public final TextView tvTodayTime;
    public final TextView tvTodayCalorie;
    public final TextView tvWeekTime;
    public final TextView tvWeekCalorie;
    /**
     * Receives the rice comparison HTML from showRiceCount.
     */
    public final TextView tvEatRice;
    /**
     * Run record and history both open SportRecordActivity. Sports setting goes through
     * settingsLauncher so the fragment gets the result back.
     */
    public final TextView btnRunRecord;
    public final TextView btnHistory;
    public final TextView btnSportsSetting;
    /**
     * Each layout and the button after it form one sport row. updateButtonVisibility shows or
     * hides the layout, and updateButtonStates sets the button's text, color and background.
     */
    public final RelativeLayout layoutRunning;
    public final TextView btnRuning;
    public final RelativeLayout layoutHousework;
    public final TextView btnHousework;
    public final RelativeLayout layoutYoga;
    public final TextView btnYoga;
    public final RelativeLayout layoutTaiji;
    public final TextView btnTaiji;
    public final RelativeLayout layoutBadminton;
    public final TextView btnBadminton;
    public final RelativeLayout layoutSquareDance;
    public final TextView btnSquareDance;

    /**
     * Parameters are positional and mostly TextViews, so the order in bind alone fixes which field
     * holds which view. A swapped pair compiles and sends clicks and text to the wrong view.
     */
    private SportsFragmentBinding(LinearLayout rootView, ImageView ivSetting, TextView tvFontSize, TextView tvTodayTime, TextView tvTodayCalorie, TextView tvWeekTime, TextView tvWeekCalorie, TextView tvEatRice, TextView btnRunRecord, TextView btnHistory, TextView btnSportsSetting, RelativeLayout layoutRunning, TextView btnRuning, RelativeLayout layoutHousework, TextView btnHousework, RelativeLayout layoutYoga, TextView btnYoga, RelativeLayout layoutTaiji, TextView btnTaiji, RelativeLayout layoutBadminton, TextView btnBadminton, RelativeLayout layoutSquareDance, TextView btnSquareDance) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.tvFontSize = tvFontSize;
        this.tvTodayTime = tvTodayTime;
        this.tvTodayCalorie = tvTodayCalorie;
        this.tvWeekTime = tvWeekTime;
        this.tvWeekCalorie = tvWeekCalorie;
        this.tvEatRice = tvEatRice;
        this.btnRunRecord = btnRunRecord;
        this.btnHistory = btnHistory;
        this.btnSportsSetting = btnSportsSetting;
        this.layoutRunning = layoutRunning;
        this.btnRuning = btnRuning;
        this.layoutHousework = layoutHousework;
        this.btnHousework = btnHousework;
        this.layoutYoga = layoutYoga;
        this.btnYoga = btnYoga;
        this.layoutTaiji = layoutTaiji;
        this.btnTaiji = btnTaiji;
        this.layoutBadminton = layoutBadminton;
        this.btnBadminton = btnBadminton;
        this.layoutSquareDance = layoutSquareDance;
        this.btnSquareDance = btnSquareDance;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SportsFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static SportsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params still apply. If attachToParent is true
        // and the parent is null, addView throws.
        View root = inflater.inflate(R.layout.sports_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportsFragmentBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast fails. An id missing from the layout leaves
        // its field null, and later calls on that field in SportsFragmentExt throw.
        return new SportsFragmentBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iv_setting),
                (TextView) rootView.findViewById(R.id.tv_font_size),
                (TextView) rootView.findViewById(R.id.tv_today_time),
                (TextView) rootView.findViewById(R.id.tv_today_calorie),
                (TextView) rootView.findViewById(R.id.tv_week_time),
                (TextView) rootView.findViewById(R.id.tv_week_calorie),
                (TextView) rootView.findViewById(R.id.tv_eat_rice),
                (TextView) rootView.findViewById(R.id.btn_run_record),
                (TextView) rootView.findViewById(R.id.btn_history),
                (TextView) rootView.findViewById(R.id.btn_sports_setting),
                (RelativeLayout) rootView.findViewById(R.id.layout_running),
                (TextView) rootView.findViewById(R.id.btn_runing),
                (RelativeLayout) rootView.findViewById(R.id.layout_housework),
                (TextView) rootView.findViewById(R.id.btn_housework),
                (RelativeLayout) rootView.findViewById(R.id.layout_yoga),
                (TextView) rootView.findViewById(R.id.btn_yoga),
                (RelativeLayout) rootView.findViewById(R.id.layout_taiji),
                (TextView) rootView.findViewById(R.id.btn_taiji),
                (RelativeLayout) rootView.findViewById(R.id.layout_badminton),
                (TextView) rootView.findViewById(R.id.btn_badminton),
                (RelativeLayout) rootView.findViewById(R.id.layout_square_dance),
                (TextView) rootView.findViewById(R.id.btn_square_dance));
    }
}
