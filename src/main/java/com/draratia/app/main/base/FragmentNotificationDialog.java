/*
 * Dialog with no title bar, no decor padding, a notification-style background and a width of 85%
 * of the screen. It is built on `LifecycleDialog`, so it does not show or dismiss once the host
 * activity is destroyed. The two constructors differ only in the activity type they accept.
 */
package com.draratia.app.main.base;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;

public class FragmentNotificationDialog extends LifecycleDialog {
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body, so this is already 0.85 when the width is computed.
     */
    private float widthRatio = 0.85f;

    /**
     * For an `AppCompatActivity` argument, Java picks this more specific overload over the
     * `FragmentActivity` one.
     */
    public FragmentNotificationDialog(AppCompatActivity activity) {
        super(activity);

        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before any content is set, which is why this is
            // done in the constructor rather than in `onCreate`.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_notification_dialog));

            WindowManager.LayoutParams params = window.getAttributes();

            // For example, on a 1080-pixel-wide screen the width is (int)(1080 × 0.85) = 918
            // pixels; the height follows the content.
            params.width = (int) (DensityUtils.getScreenWidth(activity) * widthRatio);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public FragmentNotificationDialog(FragmentActivity activity) {
        super(activity);

        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_notification_dialog));

            WindowManager.LayoutParams params = window.getAttributes();

            params.width = (int) (DensityUtils.getScreenWidth(activity) * widthRatio);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
