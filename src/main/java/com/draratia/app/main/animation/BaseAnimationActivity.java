package com.draratia.app.main.animation;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratia.app.main.base.BaseActivity;
import com.model.base.utils.StatusBarUtils;

/**
 * BaseActivity sets the layout, binds the views and calls initData, so subclasses can use bound
 * views there; this adds the transparent status bar.
 */
public abstract class BaseAnimationActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this, false);
    }

    @Override
    protected abstract void initData();

    @Override
    protected abstract int getLayoutId();

    @Override
    protected boolean shouldBindViews() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {

        // Unbinds only when views were bound; the null check covers an onCreate that ended early.
        if (shouldBindViews()) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
        super.onDestroy();
    }
}
