/*
 * ButterKnife binding for `BaseDialog`'s title view, found by class name when `BaseDialog` calls
 * `ButterKnife.bind`. The constructor requires the title view to exist in the source view, and
 * `unbind` clears it once.
 */
package com.draratia.app.main.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // A second `unbind` call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
  }
}
