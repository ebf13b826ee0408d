/*
 * Attaches debounced click listeners to the close icon and start button of ReminderGuideDialog,
 * both calling onViewClicked, and removes them on unbind.
 */
package com.draratia.app.main.animation.drink;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class ReminderGuideDialog_ViewBinding implements Unbinder {
  private ReminderGuideDialog target;

  private View closeView;

  private View startView;

  public ReminderGuideDialog_ViewBinding(final ReminderGuideDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the dialog layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the dialog, so it can be released once
    // dismissed.
    closeView.setOnClickListener(null);
    closeView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
