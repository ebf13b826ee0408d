/*
 * Dialog with no title bar, no decor padding, a notification-style background and a width of 85%
 * of the screen. It is built on `LifecycleDialog`, so `show` and `dismiss` do nothing after the
 * host activity is destroyed.
 */
package com.draratia.app.main.base;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;

public class NotificationDialog extends LifecycleDialog{
    private float widthRatio = 0.85f;

    public NotificationDialog(AppCompatActivity activity) {
        super(activity);

        Window window = getWindow();
        if (window != null) {
            // The feature request has to come before content is set, so it is made in the
            // constructor.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_notification_dialog));

            WindowManager.LayoutParams params = window.getAttributes();

            // `widthRatio` has its initial value here, because field initializers run right after
            // `super()`; on a 1080-pixel screen this gives 918 pixels.
            params.width = (int) (DensityUtils.getScreenWidth(activity) * widthRatio);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
