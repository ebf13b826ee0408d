/*
 * Binds the lottie_view view from the given root into the activity's lottieView field and clears
 * it on unbind. findRequiredViewAsType fails if the view is missing or of another type.
 */
package com.draratia.app.main.animation.fruit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;

public class EatFruitActivity_ViewBinding implements Unbinder {
    private EatFruitActivity target;

    public EatFruitActivity_ViewBinding(EatFruitActivity target, View source) {
        this.target = target;

        target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        EatFruitActivity target = this.target;
        // target is nulled before the field, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieView = null;
    }
}
