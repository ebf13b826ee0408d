package com.draratia.app.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public class ViewUtils {

    /** Stops an animator and drops its listeners, so it no longer calls into a closed screen. */
    public static void releaseAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).removeAllUpdateListeners();
            }
            animator.cancel();
        }
    }

    public static void releaseLottieView(LottieAnimationView view) {
        if (view != null) {
            view.removeAllAnimatorListeners();
            view.cancelAnimation();
        }
    }
}
