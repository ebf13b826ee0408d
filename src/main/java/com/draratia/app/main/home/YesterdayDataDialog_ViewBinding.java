/*
 * Butter Knife binding for YesterdayDataDialog. The constructor finds each required view under the
 * given root, casts it and assigns it to the dialog's fields. The close button gets a debouncing
 * listener that calls the dialog's onViewClicked. unbind clears every field and the listener, and
 * throws if the binding was already cleared.
 */
package com.draratia.app.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class YesterdayDataDialog_ViewBinding implements Unbinder {
  private YesterdayDataDialog target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View viewIvClose;

  public YesterdayDataDialog_ViewBinding(YesterdayDataDialog target, View view) {
    this.target = target;

    // The description string names the field and method in the exception thrown when the id is
    // missing from the layout.
    View view1 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view1, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType throws when the view is missing or not of the given class.
    target.tvYesterdayStepCount = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_step_count, "field 'tvYesterdayStepCount'", TextView.class);
    target.tvCompletePercent = Utils.findRequiredViewAsType(view, R.id.tv_complete_percent, "field 'tvCompletePercent'", TextView.class);
    target.tvYesterdayDate = Utils.findRequiredViewAsType(view, R.id.tv_yesterday_date, "field 'tvYesterdayDate'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(view, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvCal = Utils.findRequiredViewAsType(view, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.llCal = Utils.findRequiredViewAsType(view, R.id.ll_cal, "field 'llCal'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llDuration = Utils.findRequiredViewAsType(view, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YesterdayDataDialog target = this.target;
    // Because target is set to null right after this check, a second call is detected and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvYesterdayStepCount = null;
    target.tvCompletePercent = null;
    target.tvYesterdayDate = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.llDistance = null;
    target.tvCal = null;
    target.llCal = null;
    target.tvDuration = null;
    target.llDuration = null;

    // Removing the listener drops the anonymous class's reference back to the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
