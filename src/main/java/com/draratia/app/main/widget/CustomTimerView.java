/*
 * Shows a countdown as a ring that fills clockwise from twelve o'clock, with a large mm:ss label
 * centered inside it. startCountdown builds an AnimatorSet around one linear ValueAnimator whose
 * updates drive setProgress and the label text, and the label becomes visible when that animator
 * starts. When the animator ends or is cancelled, reset clears the ring and hides the child views,
 * while the set's own end listener reports completion to the finish listener. The ring is drawn in
 * dispatchDraw over the children, and pause and resume act on whichever set is current.
 */
package com.draratia.app.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;

import java.util.Locale;

public class CustomTimerView extends FrameLayout {

    private TextView        timeText;
    private View            circleView;
    private AppCompatImageView pauseIcon;
    /**
     * Seconds remaining as last shown on the label, updated on each animation frame; reset does
     * not clear it, so it keeps its last value.
     */
    private int             currentLeftTime = 0;

    public interface OnCountdownFinishListener {
        void onCountdownFinish();
    }

    private AnimatorSet     countdownSet;
    private OnCountdownFinishListener finishListener;

    // Pause icon size
    private final int iconWidth;
    private final int iconHeight;

    // Progress ring configuration
    private final int strokeWidth;
    private final int bgColor;
    private final int progressColor;
    private final Paint bgPaint;
    private final Paint progressPaint;
    private final RectF arcRect;
    /**
     * Fraction of the ring filled, 0 to 1; dispatchDraw multiplies it by 360 for the sweep.
     */
    private float progress;

    public CustomTimerView(Context context) {
        this(context, null);
    }

    public CustomTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initialize dimensions
        iconWidth = DensityUtils.dp2px(context, 46f);
        iconHeight = DensityUtils.dp2px(context, 46f);
        strokeWidth = DensityUtils.dp2px(context, 4.7f);

        bgColor = 0xFFD8DDE4;
        progressColor = 0xFFF6635F;

        bgPaint = new Paint();
        progressPaint = new Paint();
        arcRect = new RectF();
        progress = 0f;

        setLayerType(LAYER_TYPE_HARDWARE, null);
        setBackground(null);
        setupViews(context);

        // Add order sets the z-order: the filled circle at the back, the label above it, the pause
        // icon on top.
        addView(circleView);
        addView(timeText);
        addView(pauseIcon);
    }


    private void setupViews(Context context) {
        // Configure progress ring
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        timeText = new TextView(context);
        timeText.setLayerType(LAYER_TYPE_HARDWARE, null);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(GONE);

        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(progressColor);
        circleView = new View(context);
        circleView.setLayerType(LAYER_TYPE_HARDWARE, null);
        circleView.setBackground(background);
        circleView.setVisibility(GONE);

        // 创建暂停状态的图标
        pauseIcon = new AppCompatImageView(context);
        // The icon keeps its fixed 46 dp size and stays centered, while onSizeChanged stretches
        // the label and circle to fill the view.
        pauseIcon.setLayoutParams(new LayoutParams(iconWidth, iconHeight, Gravity.CENTER));
        pauseIcon.setImageResource(R.drawable.ic_train_pause);
        pauseIcon.setVisibility(GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Label and circle are sized to the whole view and centered. The ring rectangle is inset
        // by half the stroke width so the stroke stays inside the bounds, e.g. a 200 px view with
        // a 12 px stroke gets a rectangle from 6 to 194.
        timeText.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
        circleView.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
        // Adjust progress ring bounds
        arcRect.set(strokeWidth / 2f, strokeWidth / 2f,
                w - strokeWidth / 2f, h - strokeWidth / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the ring lands on top of them. A ViewGroup with no
        // background skips onDraw by default, which is why the ring is drawn here instead.
        super.dispatchDraw(canvas);
        // The full track is drawn first and the progress arc over it, both starting at twelve
        // o'clock.
        canvas.drawArc(arcRect, -90, 360, false, bgPaint);
        canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
    }

    public void pause() {
        // Does nothing before the first start or after cancelCountdown, when the set is null.
        if (countdownSet != null) {
            countdownSet.pause();
        }
    }

    public void resume() {
        if (countdownSet != null) {
            countdownSet.resume();
        }
    }

    private Animator createCountdownAnimator(int durationSeconds) {
        final int durationMs = 1000 * durationSeconds;
        // The value runs down from durationMs - 1 to 1 ms, not to 0, so the seconds shown count
        // from the full duration down to 1.
        final ValueAnimator animator = ValueAnimator.ofFloat(durationMs - 1f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentPosition = (float) valueAnimator.getAnimatedValue();

                // Update progress ring
                float progressRatio = 1f - (currentPosition / durationMs);
                // Progress rises as the remaining time falls: with 2500 ms left of 10000 the ratio
                // is 1 - 0.25 = 0.75.
                setProgress(progressRatio);

                // Update time display
                int leftTime = (int) currentPosition;
                // Integer division plus one rounds up to whole seconds: 9999 ms shows 10, 1000 to
                // 1999 ms show 2, and the final value of 1 ms shows 1.
                currentLeftTime = leftTime / 1000 + 1; // 转成秒数
                if (timeText == null) {
                    return;
                }
                // Minutes and seconds, two digits each; 75 seconds shows as "01:15".
                timeText.setText(String.format(Locale.getDefault(), "%02d:%02d", currentLeftTime / 60, currentLeftTime % 60));

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            // Both cancel and normal end clear the ring and hide the views, so a stopped countdown
            // leaves no partial ring behind.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reset();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reset();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The label stays hidden until the animator actually starts.
                if (timeText == null) {
                    return;
                }
                timeText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        return animator;
    }

    public void startCountdown(int seconds) {
        // Any running countdown is cancelled first, so only one set drives the view at a time.
        cancelCountdown();
        countdownSet = new AnimatorSet();
        countdownSet.setInterpolator(new LinearInterpolator());
        countdownSet.play(createCountdownAnimator(seconds));
        // This listener is on the set, not on the inner animator, so it fires when the whole set
        // finishes.
        countdownSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 在动画结束后调用回调方法
                if (finishListener != null) {
                    finishListener.onCountdownFinish();
                }
            }
        });
        countdownSet.start();
    }

    public void cancelCountdown() {
        if (countdownSet != null) {
            // Listeners are removed before cancel because cancelling also delivers onAnimationEnd,
            // which would otherwise call the finish listener for an interrupted countdown.
            countdownSet.removeAllListeners();
            countdownSet.cancel();
            countdownSet = null;
        }
    }

    public void reset() {
        setProgress(0f);
        if (timeText == null || circleView == null || pauseIcon == null) {
            return;
        }
        // Scale and alpha are restored along with the text, so the label starts plain on the next
        // run.
        timeText.setText(null);
        timeText.setAlpha(1f);
        timeText.setScaleX(1f);
        timeText.setScaleY(1f);
        timeText.setVisibility(GONE);
        circleView.setVisibility(GONE);
        pauseIcon.setVisibility(GONE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // invalidate, unlike postInvalidate, expects the UI thread; the animator's updates arrive
        // on the thread that started it.
        this.progress = progress;
        invalidate();
    }

    public void setTimeTextSize(float dpValue) {
        // This uses dp, while the constructor's default of 60 uses sp, so the two scale
        // differently with the user's font size setting.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    public void setTimeTextColor(int color) {
        timeText.setTextColor(color);
    }

    public void setProgressBackgroundColor(int color) {
        // Only the track color changes, and no redraw is requested, so the new color shows on the
        // next invalidate.
        bgPaint.setColor(color);
    }

    // 设置倒计时完成后的回调方法
    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.finishListener = listener;
    }

    public int getCurrentLeftTime() {
        return currentLeftTime;
    }
}
