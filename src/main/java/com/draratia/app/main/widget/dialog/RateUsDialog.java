/*
 * Asks the user for a star rating and logs the outcome as analytics events. Confirm stays disabled
 * until a star is picked; each pick also schedules a short-delayed check that turns off further
 * showing of the dialog and closes it on five stars. Cancel and Confirm close it and log the
 * current rating.
 */
package com.draratia.app.main.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.DensityUtils;
import cm.lib.utils.EventTracker;
import cm.lib.utils.JsonUtils;

import com.common.ui.toast.ToastUtils2;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.main.base.LifecycleDialog;
import com.draratia.app.main.widget.StarRatingBar;

import org.json.JSONObject;

public class RateUsDialog extends LifecycleDialog {

    private int rating;
    private Activity activity;
    private Settings settings;

    @BindView(R.id.rating_bar)
    StarRatingBar ratingBar;

    @BindView(R.id.btn_dialog_action_cancel)
    Button btnDialogActionCancel;

    @BindView(R.id.btn_dialog_action_confirm)
    Button btnDialogActionConfirm;

    /**
     * Shows only for a live AppCompatActivity; a null, finishing or other kind of activity is
     * skipped without notice.
     */
    public static void showIfActive(Activity activity) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            new RateUsDialog((AppCompatActivity) activity).show();
        }
    }

    private RateUsDialog(AppCompatActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
        this.activity = activity;
    }

    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Transparent window background, so the window adds no backdrop of its own behind the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // 90% of screen width, so 1080 px gives 972 px.
            lp.width = (int) (((float) DensityUtils.getScreenWidth(window.getContext())) * 0.9f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        ButterKnife.bind(this);
        EventTracker.log("rate", "show", null);
        settings = ComponentFactory.getInstance().createInstance(Settings.class);
        // Stays disabled until onStarSelected sees a pick above 0.
        btnDialogActionConfirm.setEnabled(false);
        ratingBar.startAnimationDelayed();
        ratingBar.setListener((selectStar) -> {
            onStarSelected(selectStar);
        });
        btnDialogActionCancel.setOnClickListener((view) -> {
            onCancelClicked(view);
        });
        btnDialogActionConfirm.setOnClickListener((view) -> {
            onSubmitClicked(view);
        });
    }

    private void onStarSelected(int selectStar) {
        rating = selectStar;
        btnDialogActionConfirm.setEnabled(selectStar > 0);
        // Each star pick posts its own delayed submit, so quick changes queue several; only one
        // whose pick is still the rating, with the dialog still open, closes it.
        ratingBar.postDelayed(() -> {
            submitRating(selectStar);
        } , 200);
    }

    private void submitRating(int selectStar) {
        // Runs for every delayed pick whatever the rating, so showing the dialog is switched off
        // in Settings once any star has been chosen.
        settings.setShowRateUsDialog(false);
        // Only five stars close the dialog on their own; picking 3 leaves it open for Cancel or
        // Confirm.
        if (selectStar == 5 && rating == selectStar && isShowing()) {
            logRating("5star", selectStar);
            dismiss();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
        // Logs after dismissing; rating is 0 when no star was picked.
        logRating("close", rating);
    }

    private void onSubmitClicked(View view) {
        if (activity != null) {
            ToastUtils2.show(Toast.makeText(activity, R.string.thanks_feedback, Toast.LENGTH_LONG));
        }
        dismiss();
        logRating("submit", rating);
    }

    public static void logRating(String action, int rating) {
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "type", action);
        // The star count is sent as a string under key star, with the action under type.
        JsonUtils.put(params, "star", "" + rating);
        EventTracker.log("rate", "click", params);
    }

    public void dismiss() {
        // A second call finds ratingBar null and skips the animators.
        if (ratingBar != null) {
            ratingBar.cancelAnimators();
        }
        super.dismiss();
        ratingBar = null;
    }
}
