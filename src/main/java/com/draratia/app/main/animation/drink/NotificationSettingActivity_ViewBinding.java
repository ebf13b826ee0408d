/*
 * Binds the two switch image views of NotificationSettingActivity and routes clicks on the
 * notification and ongoing-bar rows to onViewClicked. unbind undoes all of it.
 */
package com.draratia.app.main.animation.drink;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  /**
   * The row views are kept so unbind can detach their click listeners.
   */
  private View notificationView;

  private View goingBarView;

  public NotificationSettingActivity_ViewBinding(final NotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.swNotification = Utils.findRequiredViewAsType(source, R.id.sw_notification, "field 'swNotification'", ImageView.class);
    target.swGoingReminder = Utils.findRequiredViewAsType(source, R.id.sw_going_bar_reminder, "field 'swGoingReminder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onViewClicked'");
    notificationView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not flip a switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_going_bar, "method 'onViewClicked'");
    goingBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swNotification = null;
    target.swGoingReminder = null;

    // Removing the listeners drops the rows' references to the activity.
    notificationView.setOnClickListener(null);
    notificationView = null;
    goingBarView.setOnClickListener(null);
    goingBarView = null;
  }
}
