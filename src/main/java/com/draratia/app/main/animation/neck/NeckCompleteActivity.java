/*
 * Shows the neck-complete layout after NeckActivity's animation ends; it loads no data, so
 * initData is empty.
 */
package com.draratia.app.main.animation.neck;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;

public class NeckCompleteActivity extends BaseAnimationActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neck_complete;
    }

    @Override
    protected void initData() {

    }

}
