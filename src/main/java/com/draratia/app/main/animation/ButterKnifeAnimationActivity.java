/*
 * Adds layout and view binding to AnimationCoreActivity. initContent runs from onCreate: it sets
 * the layout from layoutResId, binds the annotated views, then makes the status bar transparent
 * and turns the light status bar off. onDestroy unbinds before the base teardown when shouldUnbind
 * allows it. onShown and onHidden are empty hooks for subclasses.
 */
package com.draratia.app.main.animation;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.model.base.utils.StatusBarUtils;

public abstract class ButterKnifeAnimationActivity extends AnimationCoreActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContent() {
        setContentView(layoutResId());

        unbinder = ButterKnife.bind(this);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this, false);

    }

    protected abstract int layoutResId();

    protected boolean shouldUnbind() {
        return true;
    }

    public void onShown() {

    }

    public void onHidden() {
    }

    @Override
    protected void onDestroy() {

        if (shouldUnbind()) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
        super.onDestroy();
    }
}
