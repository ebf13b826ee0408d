/*
 * Connects BreathingActivity's four annotated fields to the views of its inflated layout. The
 * constructor looks up each view by ID and type and fails at once if one is absent or mismatched.
 * unbind runs from the activity's onDestroy: it drops the target and nulls the fields, and a
 * second call throws IllegalStateException.
 */
package com.draratia.app.main.animation.breath;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;

public class BreathingActivity_ViewBinding implements Unbinder {
    private BreathingActivity target;

    public BreathingActivity_ViewBinding(BreathingActivity target, View source) {
        this.target = target;

        target.tvBreathingTime = Utils.findRequiredViewAsType(source, R.id.tv_breathing_time, "field 'tvBreathingTime'", TextView.class);
        target.tvBreathingStep = Utils.findRequiredViewAsType(source, R.id.tv_breathing_step, "field 'tvBreathingStep'", TextView.class);
        target.tvBreathingCountDown = Utils.findRequiredViewAsType(source, R.id.tv_breathing_count_down, "field 'tvBreathingCountDown'", TextView.class);
        target.mLavBreathAnimation = Utils.findRequiredViewAsType(source, R.id.lav_breath_animation, "field 'mLavBreathAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        BreathingActivity target = this.target;
        // The target is cleared first, which is how a repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBreathingTime = null;
        target.tvBreathingStep = null;
        target.tvBreathingCountDown = null;
        target.mLavBreathAnimation = null;
    }
}
