/*
 * Shows one trend page, chosen by pageType, as a histogram with total and daily-average figures
 * for a week, month, year or day tab. On view creation it gets Settings, StepCounter,
 * ChartController and DrinkStats from ComponentFactory, registers a listener on each, and asks
 * ChartController to refresh the chart for the current tab and page. ChartController answers
 * through the ChartView listener with an int or long series and a period label. Each series is
 * converted per page type into HistogramBar entries, drawn in CustomHistogramView and summed for
 * updateTotals. Settings, step, total and drink changes and tab switches request another refresh,
 * previous/next clicks ask the controller to shift the period, and onDestroyView removes every
 * listener.
 */
package com.draratia.app.main.trends.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;

import cm.lib.utils.l;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.chart.ChartView;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.profile.Settings.SettingsListener;
import com.draratia.app.core.stats.DrinkListener;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.steps.StepListener;
import com.draratia.app.main.base.BaseFragment;
import com.draratia.app.main.trends.TrendsFragment;
import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.main.trends.view.CustomHistogramView;
import com.draratia.app.utils.NumberUtils;
import com.draratia.app.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * As a StepListener it refreshes the chart when steps or totals change, each callback handling
 * only the page types it applies to.
 */
public class RecordFragment extends BaseFragment implements StepListener {

    @BindView(R.id.custom_histogram)
    CustomHistogramView mCustomHistogram;
    @BindView(R.id.tv_days)
    RadioButton mTvDays;
    @BindView(R.id.tv_total_value1)
    TextView mTvTotalValue1;
    @BindView(R.id.tv_total_unit_value1)
    TextView mTvTotalUnitValue1;
    @BindView(R.id.tv_total_value2)
    TextView mTvTotalValue2;
    @BindView(R.id.tv_total_unit_value2)
    TextView mTvTotalUnitValue2;
    @BindView(R.id.tv_average_daily_value1)
    TextView mTvAverageDailyValue1;
    @BindView(R.id.tv_average_daily_unit_value1)
    TextView mTvAverageDailyUnitValue1;
    @BindView(R.id.tv_average_daily_value2)
    TextView mTvAverageDailyValue2;
    @BindView(R.id.tv_average_daily_unit_value2)
    TextView mTvAverageDailyUnitValue2;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.fl_pre)
    FrameLayout mFlPre;
    @BindView(R.id.fl_next)
    FrameLayout mFlNext;
    @BindView(R.id.radio_group_top)
    RadioGroup mRadioGroupTop;
    @BindView(R.id.tv_average)
    TextView mTvAverage;
    /**
     * Indexed by bar position on the week tab, so the array needs at least 7 entries; yearStrings
     * is indexed the same way on the year tab and needs at least 12.
     */
    @BindArray(R.array.weeks)
    String[] weekStrings;

    @BindArray(R.array.months)
    String[] yearStrings;

    private static final String ARG_PAGE_TYPE = "page_type";


    /**
     * One list reused for every accepted series: setData clears it first, and updateTotals reads
     * its size as the bar count.
     */
    private ArrayList<HistogramBar> entries = new ArrayList<>();
    /**
     * Tab codes set in onTabChecked: 0 for tv_week, 1 for tv_month, 2 for tv_year, 3 for tv_days;
     * refresh requests and incoming series are both matched against it.
     */
    private int tabIndex = 0;
    /**
     * Selects both the conversion in setData and the units in updateTotals; pages 1 to 5 have
     * their own handling.
     */
    private int pageType;

    private Settings statsCalculator;

    private StepCounter sourceManager;
    private ChartController dataLoader;
    private DrinkStats drinkStats;

    /**
     * The page type goes into the arguments Bundle rather than a field, so the Android framework
     * hands it back when it recreates the fragment and onCreate can read it again.
     */
    public static RecordFragment newInstance(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every settings change reloads the current tab and page, because the distance and calorie
     * values computed in setData depend on these settings.
     */
    private SettingsListener calcListener = new SettingsListener() {
        @Override
        public void onPlanStepChanged(int planStep) {
            dataLoader.refreshChart(tabIndex, pageType);
        }

        @Override
        public void onUserHeightChanged(int userHeight) {
            dataLoader.refreshChart(tabIndex, pageType);
        }

        @Override
        public void onUserWeightChanged(float userWeight) {
            dataLoader.refreshChart(tabIndex, pageType);
        }

        @Override
        public void onUserDistanceUnitChanged(int userDistanceUnit) {
            dataLoader.refreshChart(tabIndex, pageType);
        }
    };

    /**
     * A series is drawn only when its pageType and tabIndex both match the fragment's current
     * ones, so replies for another page or for a tab that has since been switched away are
     * dropped.
     */
    private ChartView dataListener = new ChartView() {
        @Override
        public void showIntSeries(SparseIntArray chartData, int pageType, int tabIndex) {
            if (pageType != RecordFragment.this.pageType) {
                return;
            }
            if (tabIndex != RecordFragment.this.tabIndex) {
                return;
            }
            // Week (tab 0) leaves all three flags false, which is how the histogram receives the
            // week layout.
            boolean isYears = tabIndex == 2;
            boolean isMonth = tabIndex == 1;
            boolean isDay = tabIndex == 3;

            setData(chartData, isYears, isMonth, isDay);

            // On the year tab, scrolling to the last bar waits 50 ms after setData; the null check
            // inside the delayed call covers the view being unbound during that wait.
            if (isYears && mCustomHistogram != null) {
                mCustomHistogram.postDelayed(() -> scrollToLastIntSeries(chartData), 50);
            }
        }

        private void scrollToLastIntSeries(SparseIntArray chartData) {
            if (mCustomHistogram != null) {
                mCustomHistogram.scrollToPosition(chartData.size() - 1);
            }
        }

        @Override
        public void showLongSeries(SparseLongArray chartData, int pageType, int tabIndex) {
            if (pageType != RecordFragment.this.pageType) {
                return;
            }
            if (tabIndex != RecordFragment.this.tabIndex) {
                return;
            }
            boolean isYears = tabIndex == 2;
            boolean isMonth = tabIndex == 1;
            boolean isDay = tabIndex == 3;

            setData(chartData, isYears, isMonth, isDay);

            if (isYears && mCustomHistogram != null) {
                mCustomHistogram.postDelayed(() -> scrollToLastLongSeries(chartData), 50);
            }
        }

        private void scrollToLastLongSeries(SparseLongArray chartData) {
            if (mCustomHistogram != null) {
                mCustomHistogram.scrollToPosition(chartData.size() - 1);
            }
        }

        @Override
        public void showAltIntSeries(SparseIntArray chartData, int pageType, int tabIndex) {
            if (pageType != RecordFragment.this.pageType) {
                return;
            }
            if (tabIndex != RecordFragment.this.tabIndex) {
                return;
            }
            boolean isYears = tabIndex == 2;
            boolean isMonth = tabIndex == 1;
            boolean isDay = tabIndex == 3;

            setData(chartData, isYears, isMonth, isDay);

            if (isYears && mCustomHistogram != null) {
                mCustomHistogram.postDelayed(() -> scrollToLastAltIntSeries(chartData), 50);
            }
        }

        private void scrollToLastAltIntSeries(SparseIntArray chartData) {
            if (mCustomHistogram != null) {
                mCustomHistogram.scrollToPosition(chartData.size() - 1);
            }
        }

        // The label is filtered by page only, not by tab; hidden arrows use INVISIBLE so they keep
        // their layout space and the date text does not move.
        @Override
        public void showLabel(int pageType, String label, boolean previousEnabled, boolean nextEnabled) {
            if (pageType != RecordFragment.this.pageType) {
                return;
            }
            if (mTvDate != null) {
                mTvDate.setText(label);
            }
            if (mFlNext != null && mFlPre != null) {
                mFlNext.setVisibility(nextEnabled ? View.VISIBLE : View.INVISIBLE);
                mFlPre.setVisibility(previousEnabled ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    private DrinkListener drinkListener = new DrinkListener() {
        @Override
        public void onDrinkCupsChanged(int cups) {
            // Only the page with type 5 shows drink cups, so other pages ignore this change.
            if (RecordFragment.this.pageType == 5) {
                RecordFragment.this.dataLoader.refreshChart(RecordFragment.this.tabIndex, RecordFragment.this.pageType);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives page 1; with no arguments at all pageType stays 0, which matches
        // none of the page branches.
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        l.b("nevermore", "onViewCreated: " + pageType);

        // The day tab is set and checked before the change listener is attached, so this initial
        // check does not call onTabChecked and request a second refresh.
        tabIndex = 3;
        mRadioGroupTop.clearCheck();
        mTvDays.setChecked(true);


        mRadioGroupTop.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> onTabChecked(group, checkedId));

        // All four components are obtained before the first refresh, because the callbacks that
        // refresh may already use dataLoader and setData needs statsCalculator.
        statsCalculator = ComponentFactory.getInstance().createInstance(Settings.class);
        sourceManager = ComponentFactory.getInstance().createInstance(StepCounter.class);
        sourceManager.addListener(this);
        dataLoader = ComponentFactory.getInstance().createInstance(ChartController.class);
        dataLoader.addListener(dataListener);
        statsCalculator.addListener(calcListener);
        drinkStats = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        drinkStats.addListener(drinkListener);
        // The reference time is set to now before the first refresh so the chart starts on the
        // current period.
        dataLoader.setReferenceTime(TimeUtils.getNow());
        dataLoader.refreshChart(tabIndex, pageType);

        mFlPre.setOnClickListener((View v) -> onPrevClicked(v));
        mFlNext.setOnClickListener((View v) -> onNextClicked(v));
        if (tabIndex == 3) {
            mTvAverage.setText(getString(R.string.record_day_text_average));
        } else {
            mTvAverage.setText(getString(R.string.record_text_average));
        }
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // An id that matches none of the four buttons leaves tabIndex unchanged, yet the label,
        // parent scroll and chart are still refreshed.
        if (checkedId == R.id.tv_month) {
            tabIndex = 1;
        }
        if (checkedId == R.id.tv_year) {
            tabIndex = 2;
        }
        if (checkedId == R.id.tv_days) {
            tabIndex = 3;
        }

        if (checkedId == R.id.tv_week) {
            tabIndex = 0;
        }
        if (tabIndex == 3) {
            mTvAverage.setText(getString(R.string.record_day_text_average));
        } else {
            mTvAverage.setText(getString(R.string.record_text_average));
        }
        // The parent's scroll state is updated before the refresh so it follows the new tab even
        // if no data comes back.
        updateParentTab();
        dataLoader.refreshChart(tabIndex, pageType);
    }

    private void onPrevClicked(View v) {
        // The last argument picks the direction: 0 for previous, 1 for next.
        dataLoader.shiftPeriod(pageType, tabIndex, 0);
    }

    private void onNextClicked(View v) {
        dataLoader.shiftPeriod(pageType, tabIndex, 1);
    }

    private void updateParentTab() {
        // Only a TrendsFragment parent is updated; any other parent, or none, is skipped.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TrendsFragment) {
            TrendsFragment trendsFrg = (TrendsFragment) parentFragment;
            // The parent may scroll only while the year tab is shown; every other tab disables it.
            trendsFrg.setScrollEnabled(tabIndex == 2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on resume so the parent follows this page's tab when the page becomes visible
        // again.
        updateParentTab();
        l.b("nevermore", "onResume: " + pageType);
    }

    /**
     * Converts an int series into bars using the page's unit, draws them and updates the totals;
     * calls made before the views and settings exist, or with null data, change nothing.
     */
    private void setData(SparseIntArray data, boolean years, boolean months, boolean days) {
        if (entries == null || mCustomHistogram == null || statsCalculator == null) {
            return;
        }
        l.b("nevermore", "setData: " + "mPageType:" + pageType + ",tabIndex" + tabIndex);
        if (data == null) {
            return;
        }
        int size = data.size();
        // Ignore data whose size doesn't fit the selected tab
        if (tabIndex == 0) {
            // For example, a 12-entry series on the week tab is dropped; month and day tabs drop
            // sizes 7 and 12, so a week- or year-shaped series is never drawn on them.
            if (size != 7) {
                return;
            }
        } else if (tabIndex == 2) {
            if (size != 12) {
                return;
            }
        } else {
            if (size == 7 || size == 12) {
                return;
            }
        }
        entries.clear();
        DecimalFormat dcmFmt = new DecimalFormat("0.00");

        float total = 0;

        for (int i = 0; i < size; i++) {
            int sumValue = data.get(data.keyAt(i));
            HistogramBar entry = new HistogramBar();
            String label = "";
            // Day bars are labelled from 0, month bars from 1, and week and year bars take the
            // names at the same index in the string arrays.
            if (tabIndex == 3) {
                label = String.valueOf(i);
            } else if (tabIndex == 0) {
                label = weekStrings[i];
            } else if (tabIndex == 1) {
                label = String.valueOf(i + 1);
            } else if (tabIndex == 2) {
                label = yearStrings[i];
            }
            float valueTotal = 0;
            // Page 1 and page 5 values pass through unchanged, page 2 becomes a distance and page
            // 3 calories; any other page type yields 0 for every bar.
            if (pageType == 1) {
                valueTotal = sumValue;
            } else if (pageType == 2) {
                // km or mi

                valueTotal = statsCalculator.calculateDistance(sumValue);
                if (statsCalculator.getUserDistanceUnit() != 0) {
                    // For example, a distance of 16 becomes 10 when the user's distance unit is
                    // not 0.
                    valueTotal /= 1.6f;
                }
            } else if (pageType == 3) {
                valueTotal = statsCalculator.calculateCalories(sumValue);
            } else if (pageType == 5) {
                valueTotal = sumValue;
            }
            // Each bar gets its value formatted to two decimals and converted back through
            // NumberUtils.toFloat, while total adds the unconverted value.
            String formatValue = dcmFmt.format(valueTotal);
            entry.setValue(NumberUtils.toFloat(formatValue));
            entry.setLabel(label);
            entries.add(entry);

            total += valueTotal;
        }

        mCustomHistogram.setData(entries, years, months, days, pageType);

        updateTotals(total);

    }

    /**
     * The long series skips the page conversions: every value is divided by 1000 and drawn,
     * whatever the page type.
     */
    private void setData(SparseLongArray data, boolean years, boolean months, boolean days) {
        if (entries == null || mCustomHistogram == null || statsCalculator == null) {
            return;
        }
        l.b("nevermore", "setData: " + "mPageType:" + pageType + ",tabIndex" + tabIndex);
        if (data == null) {
            return;
        }
        int size = data.size();
        // Ignore data whose size doesn't fit the selected tab
        if (tabIndex == 0) {
            if (size != 7) {
                return;
            }
        } else if (tabIndex == 2) {
            if (size != 12) {
                return;
            }
        } else {
            if (size == 7 || size == 12) {
                return;
            }
        }
        float total = 0;
        entries.clear();
        DecimalFormat dcmFmt = new DecimalFormat("0.00");
        for (int i = 0; i < data.size(); i++) {

            long sumValue = data.get(data.keyAt(i));
            float value = sumValue / 1000;
            String label = "";
            if (tabIndex == 3) {
                label = String.valueOf(i);
            } else if (tabIndex == 0) {
                label = weekStrings[i];
            } else if (tabIndex == 1) {
                label = String.valueOf(i + 1);
            } else if (tabIndex == 2) {
                label = yearStrings[i];
            }
            String formatValue = dcmFmt.format(value);
            HistogramBar histogramBar = new HistogramBar(NumberUtils.toFloat(formatValue), label);
            entries.add(histogramBar);

            total += value;

        }
        mCustomHistogram.setData(entries, years, months, days, pageType);


        updateTotals(total);
    }

    /**
     * Views are checked first because the callbacks that lead here can still arrive after the view
     * fields are cleared.
     */
    private void updateTotals(float total) {
        if (mTvTotalValue1 == null || mTvTotalUnitValue1 == null || mTvAverageDailyValue1 == null || mTvAverageDailyUnitValue1 == null || mTvTotalValue2 == null || mTvTotalUnitValue2 == null || mTvAverageDailyValue2 == null || mTvAverageDailyUnitValue2 == null) {
            return;
        }
        int days;
        // The year tab divides by the days of the current year. Other tabs divide by the bar
        // count, with a floor of 1 so an empty series cannot divide by zero.
        if (tabIndex == 2) {
            int year = TimeUtils.getCalendar(System.currentTimeMillis()).get(Calendar.YEAR);
            days = TimeUtils.getDayCount(year);
        } else {
            if (entries.size() == 0) {
                days = 1;
            } else {
                days = entries.size();
            }
        }
        // Page 4 treats total as seconds and shows two fields. For example, 7500 gives 2 h and 5
        // m. On the day tab the average uses minutes and seconds; on other tabs it uses hours and
        // minutes.
        if (pageType == 4) {
            mTvAverageDailyValue2.setVisibility(View.VISIBLE);
            mTvAverageDailyUnitValue2.setVisibility(View.VISIBLE);
            mTvTotalValue2.setVisibility(View.VISIBLE);
            mTvTotalUnitValue2.setVisibility(View.VISIBLE);

            // Math.round(total / 60) is whole minutes; dividing by 60 gives the hours field and
            // the remainder gives the minutes field.
            mTvTotalValue1.setText(String.valueOf(Math.round(total / 60) / 60));
            mTvTotalValue2.setText(String.valueOf(Math.round(total / 60) % 60));
            if (tabIndex == 3) {
                // For example, 7500 seconds over 24 bars is 312.5, rounded to 313, shown as 5 m 13
                // s.
                mTvAverageDailyValue1.setText(String.valueOf(Math.round(total / days) / 60));
                mTvAverageDailyValue2.setText(String.valueOf(Math.round(total / days) % 60));
                mTvAverageDailyUnitValue1.setText("m");
                mTvAverageDailyUnitValue2.setText("s");
            } else {
                // For example, 25200 seconds over 7 bars is 3600 / 60 = 60 minutes a day, shown as
                // 1 h 0 m.
                mTvAverageDailyValue1.setText(String.valueOf(Math.round(total / 60 / days) / 60));
                mTvAverageDailyValue2.setText(String.valueOf(Math.round(total / 60 / days) % 60));
                mTvAverageDailyUnitValue1.setText("h");
                mTvAverageDailyUnitValue2.setText("m");
            }
            mTvTotalUnitValue1.setText("h");
            mTvTotalUnitValue2.setText("m");
        } else {
            // Every page other than 4 shows a single value and unit, so the second pair of fields
            // is hidden.
            DecimalFormat dcmFmt = new DecimalFormat("0.00");
            mTvAverageDailyValue2.setVisibility(View.GONE);
            mTvAverageDailyUnitValue2.setVisibility(View.GONE);
            mTvTotalValue2.setVisibility(View.GONE);
            mTvTotalUnitValue2.setVisibility(View.GONE);
            mTvTotalUnitValue1.setVisibility(View.VISIBLE);
            mTvAverageDailyUnitValue1.setVisibility(View.VISIBLE);

            mTvTotalValue1.setText(String.valueOf(dcmFmt.format(total)));
            mTvAverageDailyValue1.setText(String.valueOf(dcmFmt.format(total / days)));

            String unit = "";
            if (pageType == 2) {
                if (statsCalculator.getUserDistanceUnit() == 0) {
                    unit = "km";
                } else {
                    unit = "mile";
                }
            } else if (pageType == 3) {
                unit = "kcal";
            } else {
                // Pages without a unit hide the unit views and overwrite the two-decimal text with
                // whole numbers; for example, total 1234.6 over 7 bars shows 1235 and 176.
                mTvTotalUnitValue1.setVisibility(View.GONE);
                mTvAverageDailyUnitValue1.setVisibility(View.GONE);
                mTvAverageDailyValue1.setText(String.valueOf(Math.round(total / days)));
                mTvTotalValue1.setText(String.valueOf(Math.round(total)));
            }
            mTvTotalUnitValue1.setText(unit);
            mTvAverageDailyUnitValue1.setText(unit);
        }
    }

    @Override
    public void onDestroyView() {
        // Every listener is removed before the view goes away, so none of the components keeps
        // calling into this fragment after its views are gone.
        if (statsCalculator != null && calcListener != null) {
            statsCalculator.removeListener(calcListener);
        }
        if (dataLoader != null) {
            dataLoader.removeListener(dataListener);
        }
        if (sourceManager != null) {
            sourceManager.removeListener(this);
        }
        if (drinkStats != null)
            drinkStats.removeListener(drinkListener);
        Log.i("nevermore", "onDestroyView: " + pageType);
        super.onDestroyView();
    }

    @Override
    public void onStepsChanged(int steps) {
        // Step changes reload every page except page 4, which refreshes only on onTotalChanged.
        if (pageType != 4) {
            dataLoader.refreshChart(tabIndex, pageType);
        }
    }

    @Override
    public void onTotalChanged(long total) {
        if (pageType == 4) {
            dataLoader.refreshChart(tabIndex, pageType);
        }
    }
}
