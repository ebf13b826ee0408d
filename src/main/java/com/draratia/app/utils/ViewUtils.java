/*
 * Stops animations and detaches their callbacks, so that a finished screen gets no late calls from
 * them.
 */
package com.draratia.app.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/** Frees animations when a screen goes away. */
public class ViewUtils {

    /** Drops the listeners first, so ending the animator calls back nothing. */
    public static void releaseAnimator(Animator animator) {
        // Null is allowed, so callers may pass an animator that was never created.
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).removeAllUpdateListeners();
        }
        // cancel stops the animator where it is instead of jumping to its end values, as end
        // would.
        animator.cancel();
    }

    public static void releaseLottieView(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        // Listeners go first here too, since cancelAnimation would otherwise still report to them.
        view.removeAllAnimatorListeners();
        view.removeAllUpdateListeners();
        view.cancelAnimation();
    }
}
