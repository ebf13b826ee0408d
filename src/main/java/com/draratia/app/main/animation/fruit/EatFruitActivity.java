/*
 * Plays one Lottie animation. When it ends, the screen opens the eat-complete screen, closes
 * itself and records a "pull_fruit" entry of 100 through EntryService. The end listener is
 * attached in initContent. Playback follows the resume and pause lifecycle, and the listener is
 * detached again in onDestroy.
 */
package com.draratia.app.main.animation.fruit;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.main.animation.ButterKnifeAnimationActivity;

public class EatFruitActivity extends ButterKnifeAnimationActivity {

    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;

    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Navigation runs before the entry is recorded. A null EntryService only skips the
            // entry; the screen still moves on.
            goToComplete();
            EntryService entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
            if (entryService != null) {
                entryService.addEntry("pull_fruit", 100);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
        
    };

    private void goToComplete() {
        startActivity(new Intent(this, EatCompleteActivity.class));
        onShown();
        finish();
    }

    /**
     * A null context does nothing. A non-Activity context has no task of its own, so Android needs
     * FLAG_ACTIVITY_NEW_TASK to start the screen from it.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EatFruitActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContent() {
        super.initContent();
        // Without this listener the animation would end with no way forward except back.
        lottieView.addAnimatorListener(animationListener);
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_eat_fruit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume calls playAnimation and onPause pauses it, so the animation does not run
        // while the screen is in the background.
        lottieView.playAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lottieView.pauseAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back leaves without the complete screen or an entry, reporting onHidden instead of
        // onShown.
        onHidden();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps the view from calling back into this destroyed activity.
        if (lottieView != null && animationListener != null) {
            lottieView.removeAnimatorListener(animationListener);
        }
        super.onDestroy();
    }
}
