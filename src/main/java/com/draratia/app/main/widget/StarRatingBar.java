/*
 * Shows a row of tappable star views whose selected state marks a rating, plays a staggered
 * fade-and-bounce entrance, then pulses a fan of short rays above the last star. The constructor
 * reads star count, size, spacing and selector from attributes and builds the children, and
 * onSizeChanged may shrink the stars to fit and sets the ray geometry. playStarAnimation runs the
 * entrance twice through a counter in its end listener, after which taps are accepted and the glow
 * animator keeps invalidating so onDraw repaints the rays. A tap sets selectedCount, hides the
 * rays and reports the count to the listener.
 */
package com.draratia.app.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打分
 */

public class StarRatingBar extends LinearLayout {

    private Context context;
    private int starCount;
    private int starSize;
    private int starSelectorRes;
    private int selectedCount;
    private int starSpacing;

    private View[] starViews;
    private OnRatingListener ratingListener;
    private AnimatorSet animatorSet;
    /**
     * Ray geometry for onDraw: the centre of the last star, with rays running from innerRadius out
     * to outerRadius.
     */
    private float centerX, centerY, innerRadius, outerRadius;
    /**
     * Counts finishes of the entrance set; the first restarts it, the second enables rating and
     * starts the glow.
     */
    private int animEndCount;
    private ValueAnimator glowAnimator;
    /**
     * Stays false until the entrance has played twice, so taps before then are ignored.
     */
    private boolean ratingEnabled;
    private Paint glowPaint;
    private int glowAlpha;
    private boolean showGlow;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        // Defaults when attributes are absent: 5 stars, 30dp each, no spacing, and
        // R.drawable.ic_rate_star_sel as the selector.
        starCount = array.getInteger(R.styleable.StarRatingBar_starCount, 5);
        starSize = array.getDimensionPixelSize(R.styleable.StarRatingBar_starSize, DensityUtils.dp2px(context, 30.0f));
        starSpacing = array.getDimensionPixelSize(R.styleable.StarRatingBar_starSpacing, 0);
        starSelectorRes = array.getResourceId(R.styleable.StarRatingBar_starSelector, R.drawable.ic_rate_star_sel);
        array.recycle();
        initView(context);
        // A LinearLayout skips onDraw by default when it has no background; this lets the rays be
        // drawn.
        setWillNotDraw(false);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Lets stars lifted by the bounce, which rises half a star, draw into the padding instead
        // of being clipped.
        setClipToPadding(false);
        this.context = context;

        addStarViews();
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(ContextCompat.getColor(context, R.color.star_lights_color));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(DensityUtils.dp2px(context, 2f));
    }

    private void addStarViews() {
        // Called again on resize, so old children are removed; selection is restored from
        // selectedCount below.
        removeAllViews();

        starViews = new View[starCount];
        for (int i = 0; i < starCount; i++) {
            View view = new View(context);
            LayoutParams params = new LayoutParams(starSize, starSize);
            // Only gaps between stars get spacing, so the last star has no end margin.
            if (i < starCount - 1) {
                params.setMarginEnd(starSpacing);
            }
            view.setBackgroundResource(starSelectorRes);

            if (i + 1 <= selectedCount) {
                view.setSelected(true);
            }
            view.setOnClickListener(new StarClickListener(i));
            starViews[i] = view;

            addView(view, params);
        }
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        refreshStars();
    }

    public void startAnimationDelayed() {
        postDelayed(this::playStarAnimation, 500);
    }

    public void cancelAnimators() {
        // Listeners are removed before cancel because cancelling an AnimatorSet also calls
        // onAnimationEnd, which would otherwise restart the set or start the glow.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }

        if (glowAnimator != null && glowAnimator.isRunning()) {
            glowAnimator.removeAllUpdateListeners();
            glowAnimator.cancel();
            glowAnimator = null;
        }
    }

    public void setListener(OnRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    private void playStarAnimation() {
        if (starViews == null) {
            return;
        }
        //清空动画
        cancelAnimators();
        //获取最后一颗星星的中心坐标 x
        if (centerX <= 0) {
            if (LAYOUT_DIRECTION_RTL == getLayoutDirection()) {
                // In right-to-left layout the last star sits at the left, so its centre is the end
                // padding plus half a star.
                centerX = getPaddingEnd() + starSize * 0.5f;
            } else {
                centerX = getPaddingStart();
                for (int i = 0; i < starCount; i++) {
                    LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                    centerX += starSize + params.getMarginEnd();
                }
                // Summing each star and its margin reaches the far edge of the last star: start
                // padding 0, five 30px stars, spacing 10 gives 4 * 40 + 30 = 190, minus 15 is 175.
                centerX -= starSize * 0.5f;
            }
        }

        animEndCount = 0;
        List<Animator> animatorList = new ArrayList<>();

        for (int i = 0; i < starViews.length; i++) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(starViews[i], "alpha", 0.0f, 1.0f);
            alphaAnimator.setStartDelay(100);

            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(starViews[i], "translationY", 0, -0.5f * starSize, 0);
            translationAnimator.setInterpolator(new OvershootInterpolator());

            AnimatorSet animator = new AnimatorSet();
            animator.playTogether(alphaAnimator, translationAnimator);
            animator.setDuration(400);
            // Each star starts 50 ms after the previous one, so they rise in child order.
            animator.setStartDelay(i * 50);
            animatorList.add(animator);
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animEndCount++;
                // On the first end the set is started again, so the entrance plays twice before
                // rating is enabled.
                if (2 == animEndCount) {
                    StarRatingBar.this.ratingEnabled = true;

                    showGlow = true;
                    glowAlpha = 0;
                    invalidate();

                    // Pulses the ray alpha from 0 to 255 and back every 600 ms until cancelled.
                    glowAnimator = ValueAnimator.ofInt(0, 255).setDuration(600);
                    glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    glowAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    glowAnimator.addUpdateListener(this::updateGlowAlpha);
                    glowAnimator.start();
                } else {
                    animatorSet.start();
                }
            }

            private void updateGlowAlpha(ValueAnimator valueAnimator) {
                glowAlpha = (Integer) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = ContextCompat.getDrawable(context, starSelectorRes);
        int finalStarWidth;
        //初始size
        if (w <= 0 && drawable != null) {
            finalStarWidth = drawable.getIntrinsicWidth();
        } else {
            //最大计算值 -- 通过宽度计算
            finalStarWidth = (int) ((w - getPaddingStart() - getPaddingEnd() - (starCount - 1) * starSpacing) * 1.0f / starCount);
        }
        //重新布置view
        if (starSize > 0 && starSize > finalStarWidth) {
            starSize = finalStarWidth;
            addStarViews();
        }

        centerY = (getPaddingTop() + h - getPaddingBottom()) * 0.5f;
        // Rays start at half the view height from the centre and end half a star plus 2dp out.
        innerRadius = h * 0.5f;
        outerRadius = starSize * 0.5f + DensityUtils.dp2px(context, 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showGlow) {
            glowPaint.setAlpha(glowAlpha);

            // Five rays at 130, 110, 90, 70 and 50 degrees; the angle is negated because canvas y
            // grows downward, so the fan points up with 90 straight up.
            for (int angle = 130; angle >= 50; angle -= 20) {
                double radians = -angle * Math.PI / 180;
                canvas.drawLine(
                        (float) (centerX + innerRadius * Math.cos(radians)),
                        (float) (centerY + innerRadius * Math.sin(radians)),
                        (float) (centerX + outerRadius * Math.cos(radians)),
                        (float) (centerY + outerRadius * Math.sin(radians)),
                        glowPaint);
            }
        }
    }

    private void refreshStars() {
        if (starViews != null) {
            for (int i = 0; i < starCount; i++) {
                // Star i is selected when i < selectedCount: 3 selects indices 0 to 2, zero or
                // less selects none, more than starCount selects all.
                starViews[i].setSelected(i <= selectedCount - 1);
            }
        }
    }

    public interface OnRatingListener {
        void onRatingCallback(int ratingCount);
    }

    private class StarClickListener implements OnClickListener {

        int position;

        StarClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!ratingEnabled) {
                return;
            }

            showGlow = false;
            glowAlpha = 0;
            invalidate();
            // Positions are zero-based, so tapping the first star gives a rating of 1.
            selectedCount = position + 1;
            refreshStars();
            if (ratingListener != null) {
                ratingListener.onRatingCallback(selectedCount);
            }
        }
    }
}
