/*
 * Shows the eat-complete layout that EatFruitActivity opens when its animation ends; initData has
 * nothing to load.
 */
package com.draratia.app.main.animation.fruit;

import com.draratia.app.R;
import com.draratia.app.main.animation.BaseAnimationActivity;

public class EatCompleteActivity extends BaseAnimationActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eat_complete;
    }

    @Override
    protected void initData() {
    }
}
