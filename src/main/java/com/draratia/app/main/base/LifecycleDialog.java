/*
 * Dialog tied to a `FragmentActivity`'s lifecycle. `show` and `dismiss` act only while the
 * activity's lifecycle is at least INITIALIZED, which excludes only DESTROYED. Any exception they
 * throw is printed and swallowed, so callers never see a failure.
 */
package com.draratia.app.main.base;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

public class LifecycleDialog extends XDialog {
    private FragmentActivity activity;
    private Lifecycle lifecycle;

    public LifecycleDialog(FragmentActivity activity) {
        super(activity);
        bindLifecycle(activity);
    }

    public LifecycleDialog(FragmentActivity activity, int themeResId) {
        super(activity, themeResId);
        bindLifecycle(activity);
    }

    /**
     * Both constructors route through here, so `lifecycle` is set before `show` or `dismiss` can
     * be called.
     */
    private void bindLifecycle(FragmentActivity activity) {
        this.activity = activity;
        lifecycle = activity.getLifecycle();
    }

    @Override
    public void show() {
        try {
            // After the activity is destroyed, this call silently does nothing.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
