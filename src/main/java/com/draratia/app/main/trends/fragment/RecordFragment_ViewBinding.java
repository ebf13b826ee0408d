/*
 * Binds RecordFragment's view fields to the views found by id under the given root and loads the
 * weeks and months string arrays from that view's resources. Each lookup uses
 * Utils.findRequiredViewAsType, which fails at once if a view is absent or of another type. unbind
 * drops the fragment reference and sets every view field back to null, while the two string arrays
 * stay assigned. A second unbind finds the reference already null and throws
 * IllegalStateException.
 */
package com.draratia.app.main.trends.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.trends.view.CustomHistogramView;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment fragment;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment fragment, View source) {
    this.fragment = fragment;
    // The quoted field name is only used in the error message when the view is missing or has the
    // wrong type.
    fragment.mCustomHistogram = Utils.findRequiredViewAsType(source, R.id.custom_histogram, "field \'mCustomHistogram\'", CustomHistogramView.class);
    fragment.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field \'mTvDays\'", RadioButton.class);
    fragment.mTvTotalValue1 = Utils.findRequiredViewAsType(source, R.id.tv_total_value1, "field \'mTvTotalValue1\'", TextView.class);
    fragment.mTvTotalUnitValue1 = Utils.findRequiredViewAsType(source, R.id.tv_total_unit_value1, "field \'mTvTotalUnitValue1\'", TextView.class);
    fragment.mTvTotalValue2 = Utils.findRequiredViewAsType(source, R.id.tv_total_value2, "field \'mTvTotalValue2\'", TextView.class);
    fragment.mTvTotalUnitValue2 = Utils.findRequiredViewAsType(source, R.id.tv_total_unit_value2, "field \'mTvTotalUnitValue2\'", TextView.class);
    fragment.mTvAverageDailyValue1 = Utils.findRequiredViewAsType(source, R.id.tv_average_daily_value1, "field \'mTvAverageDailyValue1\'", TextView.class);
    fragment.mTvAverageDailyUnitValue1 = Utils.findRequiredViewAsType(source, R.id.tv_average_daily_unit_value1, "field \'mTvAverageDailyUnitValue1\'", TextView.class);
    fragment.mTvAverageDailyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_average_daily_value2, "field \'mTvAverageDailyValue2\'", TextView.class);
    fragment.mTvAverageDailyUnitValue2 = Utils.findRequiredViewAsType(source, R.id.tv_average_daily_unit_value2, "field \'mTvAverageDailyUnitValue2\'", TextView.class);
    fragment.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field \'mIvLeft\'", ImageView.class);
    fragment.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'mTvDate\'", TextView.class);
    fragment.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field \'mIvRight\'", ImageView.class);
    fragment.mFlPre = Utils.findRequiredViewAsType(source, R.id.fl_pre, "field \'mFlPre\'", FrameLayout.class);
    fragment.mFlNext = Utils.findRequiredViewAsType(source, R.id.fl_next, "field \'mFlNext\'", FrameLayout.class);
    fragment.mRadioGroupTop = Utils.findRequiredViewAsType(source, R.id.radio_group_top, "field \'mRadioGroupTop\'", RadioGroup.class);
    fragment.mTvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field \'mTvAverage\'", TextView.class);
    // The arrays come from the bound view's Context, so they match the resources of the screen the
    // layout was inflated for.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.weekStrings = res.getStringArray(R.array.weeks);
    fragment.yearStrings = res.getStringArray(R.array.months);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment fragment = this.fragment;
    // Clearing the reference before the fields makes any second call hit this check instead of
    // clearing again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mCustomHistogram = null;
    fragment.mTvDays = null;
    fragment.mTvTotalValue1 = null;
    fragment.mTvTotalUnitValue1 = null;
    fragment.mTvTotalValue2 = null;
    fragment.mTvTotalUnitValue2 = null;
    fragment.mTvAverageDailyValue1 = null;
    fragment.mTvAverageDailyUnitValue1 = null;
    fragment.mTvAverageDailyValue2 = null;
    fragment.mTvAverageDailyUnitValue2 = null;
    fragment.mIvLeft = null;
    fragment.mTvDate = null;
    fragment.mIvRight = null;
    fragment.mFlPre = null;
    fragment.mFlNext = null;
    fragment.mRadioGroupTop = null;
    fragment.mTvAverage = null;
  }
}
