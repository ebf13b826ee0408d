/*
 * A text view that draws attention to each new value: setTextWithAnim sets the text and then
 * shrinks it from 1.5 times its size back to normal over 200 ms, scaling around its own centre.
 */
package com.draratia.app.core.stretch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class CountdownTextView extends AppCompatTextView {
    private ScaleAnimation scaleAnim;
    private final float peakScale = 1.5f;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWithAnim(@StringRes int resId) {
        setText(resId);
        startScaleAnimation();
    }

    public void setTextWithAnim(String text) {
        setText(text);
        startScaleAnimation();
    }

    private void startScaleAnimation() {
        // Cancelling the previous animation first lets updates that arrive every second, such as
        // countdown values, restart the pop without two animations overlapping.
        if (scaleAnim != null) scaleAnim.cancel();
        scaleAnim = new ScaleAnimation(
                peakScale, 1.0f,
                peakScale, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        startAnimation(scaleAnim);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running pop once the view leaves the window.
        if (scaleAnim != null) scaleAnim.cancel();
    }
}
