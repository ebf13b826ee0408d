package com.draratia.app.main.animation;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.utils.ActivityHelper;

/**
 * Sets the layout and binds the views in onCreate, then calls initData, so subclasses can use
 * bound views there.
 */
public abstract class BaseAnimationActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The layout must already be set, because binding looks up views in it.
        unbinder = ButterKnife.bind(this);

        ActivityHelper.applyStatusBar(this);
        ActivityHelper.setLightStatusBar(this, false);

        initData();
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
