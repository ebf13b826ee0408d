/*
 * Shows an exit confirmation sized relative to the screen width and reports which of its two
 * buttons was tapped.
 */
package com.draratia.app.main.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cm.lib.utils.DensityUtils;
import cm.lib.view.CMDialog;

import com.draratia.app.R;

/**
 * Two-button exit confirmation. The choice goes to the listener given to setListener; without one,
 * clicks only dismiss.
 */
public class ExitProgramDialog extends CMDialog {

    /**
     * Optional; it can be set before or after showing, since clicks read it at the moment they
     * happen.
     */
    private ExitChoiceListener listener;

    public void setListener(ExitChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 83% of screen width, so 1080 px gives 896 px, with height following the content; set
            // in onStart so it applies each time the window starts.
            lp.width = (int) (DensityUtils.getScreenWidth(window.getContext()) * 0.83F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public ExitProgramDialog(Context context){
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_program);
        ButterKnife.bind(this);
        // Two instances of one listener class, which tells the buttons apart by view id.
        findViewById(R.id.tv_cancel).setOnClickListener(new ExitClickListener());
        findViewById(R.id.tv_confirm).setOnClickListener(new ExitClickListener());
    }

    public interface ExitChoiceListener {
        void onChoice(int action);
    }

    private class ExitClickListener implements View.OnClickListener {

        // Reports -2 for cancel and -1 for confirm
        public void onClick(View view){
            switch (view.getId()) {
                case R.id.tv_cancel:
                    // Dismisses before calling the listener, so the callback runs with the dialog
                    // already closing.
                    dismiss();
                    if (listener != null) listener.onChoice(DialogInterface.BUTTON_NEGATIVE);
                    break;
                case R.id.tv_confirm:
                    dismiss();
                    if (listener != null) listener.onChoice(DialogInterface.BUTTON_POSITIVE);
                    break;
            }
        }
    }
}
