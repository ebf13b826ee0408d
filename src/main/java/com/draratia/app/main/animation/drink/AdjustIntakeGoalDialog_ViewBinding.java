/*
 * Binds the seek bar of AdjustIntakeGoalDialog on top of the base dialog bindings, and clears it
 * on unbind.
 */
package com.draratia.app.main.animation.drink;

import android.view.View;

import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseDialog_ViewBinding;
import com.warkiz.widget.IndicatorSeekBar;

public class AdjustIntakeGoalDialog_ViewBinding extends BaseDialog_ViewBinding {
  private AdjustIntakeGoalDialog target;

  public AdjustIntakeGoalDialog_ViewBinding(AdjustIntakeGoalDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or that view is not an IndicatorSeekBar.
    target.seekBarAdjustIntake = Utils.findRequiredViewAsType(source, R.id.seek_bar_adjust_intake, "field 'seekBarAdjustIntake'", IndicatorSeekBar.class);
  }

  @Override
  public void unbind() {
    AdjustIntakeGoalDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarAdjustIntake = null;

    super.unbind();
  }
}
