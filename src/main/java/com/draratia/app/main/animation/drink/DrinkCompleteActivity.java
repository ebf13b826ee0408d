/*
 * Displays the drink-complete layout with no data setup, since initData is empty.
 */
package com.draratia.app.main.animation.drink;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;

/**
 * 饮用水自动填充结束
 */
public class DrinkCompleteActivity extends BaseAnimationActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drink_complete;
    }

    @Override
    protected void initData() {

    }
}
