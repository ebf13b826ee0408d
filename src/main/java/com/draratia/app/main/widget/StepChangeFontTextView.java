/*
 * Keeps a text view's size scaled by FontUtils.applyFontScale, always from the size it had at its
 * first attach. It is registered with the FontChangeRegistry from ComponentFactory while attached
 * and unregistered on detach. The scale is also applied once, on the first window focus gain.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.core.font.FontSizeAware;
import com.model.base.utils.FontUtils;

/**
 * 管理字体缩放
 */
public class StepChangeFontTextView extends AppCompatTextView implements FontSizeAware {

    private float textSize;
    /**
     * Set on the first focus gain, so only that gain applies the scale here.
     */
    private boolean fontAdjusted;

    public StepChangeFontTextView(Context context) {
        this(context, null);
    }

    public StepChangeFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepChangeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size read at the first attach becomes the base size passed to FontUtils.applyFontScale;
        // a later attach keeps it, as the size read then may already be scaled.
        if (textSize == 0) {
            textSize = getTextSize();
        }
        ComponentFactory.getInstance().createInstance(FontChangeRegistry.class).register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in onAttachedToWindow, so a detached view is not left in
        // the registry.
        ComponentFactory.getInstance().createInstance(FontChangeRegistry.class).unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && !fontAdjusted) {
            fontAdjusted = true;
            updateFontSize();
        }
    }

    @Override
    public void updateFontSize() {
        // Passes the stored base size rather than the current, possibly already scaled, size.
        FontUtils.applyFontScale(this, textSize);
    }
}
