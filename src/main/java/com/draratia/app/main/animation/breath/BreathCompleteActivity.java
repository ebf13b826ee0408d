/*
 * Completion screen opened by BreathingActivity; it supplies only its layout and does nothing in
 * initData.
 */
package com.draratia.app.main.animation.breath;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;

public class BreathCompleteActivity extends BaseAnimationActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breath_complete;
    }
}
