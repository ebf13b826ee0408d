/*
 * Binds NeckActivity's four views (two Lottie views, the countdown text and the background image)
 * from the root by id, and unbind clears them. findRequiredViewAsType fails with a message naming
 * the field when a view is missing or of another type, so the activity can rely on all four being
 * set after binding.
 */
package com.draratia.app.main.animation.neck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;

public class NeckActivity_ViewBinding implements Unbinder {
    private NeckActivity target;

    public NeckActivity_ViewBinding(NeckActivity target, View source) {
        this.target = target;

        target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
        target.lottieLoad = Utils.findRequiredViewAsType(source, R.id.lottie_load, "field 'lottieLoad'", LottieAnimationView.class);
        target.tvEatCountDown = Utils.findRequiredViewAsType(source, R.id.tv_eat_count_down, "field 'tvEatCountDown'", TextView.class);
        target.ivNeckBg = Utils.findRequiredViewAsType(source, R.id.iv_neck_bg, "field 'ivNeckBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        NeckActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieView = null;
        target.lottieLoad = null;
        target.tvEatCountDown = null;
        target.ivNeckBg = null;
    }
}
