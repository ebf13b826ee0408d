/*
 * Shows the stretch completion screen from its own layout; initData is empty, so it loads no data.
 */
package com.draratia.app.main.animation.stretch;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;

public class StretchCompleteActivity extends BaseAnimationActivity {
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stretch_complete;
    }
}
