/*
 * Binds the interval radio group of ReminderIntervalChooseDialog on top of the base dialog
 * bindings, and releases it on unbind.
 */
package com.draratia.app.main.animation.drink;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseDialog_ViewBinding;

public class ReminderIntervalChooseDialog_ViewBinding extends BaseDialog_ViewBinding {
  private ReminderIntervalChooseDialog target;

  public ReminderIntervalChooseDialog_ViewBinding(ReminderIntervalChooseDialog target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a RadioGroup.
    target.rgpReminderIntervalChoose = Utils.findRequiredViewAsType(source, R.id.rgp_reminder_interval_choose, "field 'rgpReminderIntervalChoose'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ReminderIntervalChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgpReminderIntervalChoose = null;

    // This class clears its own field before the base class releases its bindings.
    super.unbind();
  }
}
