/*
 * Base dialog that wraps a subclass layout in a shared frame with a title and cancel/confirm
 * buttons. `onCreate` builds the frame, inserts the subclass content, binds the title and wires
 * both buttons to one click listener. That listener dismisses the dialog and reports the choice to
 * an optional result listener. `onStart` then sizes the window to a fixed fraction of the screen
 * width.
 */
package com.draratia.app.main.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.DensityUtils;
import cm.lib.view.CMDialog;

import com.draratia.app.R;

public abstract class BaseDialog extends CMDialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;

    /**
     * The activity passed to the constructor, kept for subclasses.
     */
    protected Activity activity;

    public interface OnResultListener{
        void onResult(int result);
    }

    /**
     * Optional; when null, button clicks still dismiss the dialog but report nothing.
     */
    private OnResultListener resultListener;

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);

        FrameLayout contentLayout = findViewById(R.id.fly_dialog_content);
        // The subclass layout is inflated with the content frame as parent but not attached, so
        // its layout params come from the frame; it is then added explicitly.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), contentLayout, false);
        contentLayout.addView(view);

        // Binding runs after the content is added, so the title view and any views in the subclass
        // layout are found.
        ButterKnife.bind(this);

        String title = getTitle();

        // A null or empty title hides the title view entirely instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(title);
        }

        onContentInflated(view);

        findViewById(R.id.btn_dialog_action_cancel).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(new ButtonClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // The cast truncates; for example, a 1080-pixel-wide screen gives 1080 × 0.83 = 896.4,
            // so the width is 896 pixels.
            params.width = (int) (DensityUtils.getScreenWidth(window.getContext()) * 0.83f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    protected abstract int getLayoutResId();

    protected void onContentInflated(View view) {

    }

    protected abstract String getTitle();

    /**
     * Subclasses can return false to keep the dialog open when confirm is pressed; the listener
     * then receives nothing.
     */
    protected boolean canConfirm() {
        return true;
    }

    protected BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.btn_dialog_action_confirm) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack on top of this one.
                if (canConfirm()) {
                    dismiss();

                    if (resultListener != null) {
                        resultListener.onResult(DialogInterface.BUTTON_POSITIVE);
                    }
                }
            } else if (id == R.id.btn_dialog_action_cancel) {
                dismiss();

                if (resultListener != null) {
                    resultListener.onResult(DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }
    }
}
