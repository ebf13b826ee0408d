/*
 * Confirmation dialog with yes and no buttons; a click on either reports the clicked view's id to
 * an optional listener and then closes the dialog.
 */
package com.draratia.app.main.animation.drink;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draratia.app.R;
import com.draratia.app.main.base.NotificationDialog;

public class CheckNotificationDialog extends NotificationDialog implements View.OnClickListener {
    public interface OnButtonClickListener {
        /**
         * btnRes is the view id of the clicked button, R.id.btn_yes or R.id.btn_no.
         */
        void onBtnClick(int btnRes);
    }

    private OnButtonClickListener listener = null;
    TextView yesButton;
    TextView noButton;

    public CheckNotificationDialog(androidx.appcompat.app.AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_check_notification_dialog, null);
        noButton = view.findViewById(R.id.btn_no);
        yesButton = view.findViewById(R.id.btn_yes);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so setListener only has to be called before the user
        // clicks.
        if (listener != null) {
            listener.onBtnClick(view.getId());
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
