/*
 * Base activity that runs the subclass's initContent right after super.onCreate, once per
 * creation.
 */
package com.draratia.app.main.animation;

import android.os.Bundle;

import cm.lib.base.BaseLibActivity;

public abstract class AnimationCoreActivity extends BaseLibActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContent();

    }

    public abstract void initContent();

}
