/*
 * Guide dialog with a close icon and a start button; each click runs the matching optional
 * listener and then closes the dialog.
 */
package com.draratia.app.main.animation.drink;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratia.app.R;
import com.draratia.app.main.base.NotificationDialog;

/**
 * 喝水引导
 */
public class ReminderGuideDialog extends NotificationDialog {

  private View.OnClickListener startListener;

  private View.OnClickListener closeListener;

  @OnClick({R.id.iv_close, R.id.tv_start})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        // Each listener is optional, and the dialog closes whether or not one is set.
        if (closeListener != null) {
          closeListener.onClick(view);
        }
        dismiss();
        break;
      case R.id.tv_start:
        if (startListener != null) {
          startListener.onClick(view);
        }
        dismiss();
        break;
    }
  }

  public ReminderGuideDialog(AppCompatActivity activity) {
    super(activity);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_reminder_guide);
    // bind must follow setContentView, because the click targets are looked up in the content just
    // set.
    ButterKnife.bind(this);
  }
}
