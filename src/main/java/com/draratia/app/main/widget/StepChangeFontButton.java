/*
 * Keeps a button's text scaled by FontUtils.applyFontScale, always from the size it had at its
 * first attach. While attached it is registered with the FontChangeRegistry from ComponentFactory,
 * and it is unregistered on detach. The scale is also applied once, when the window first gains
 * focus.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.font.FontChangeRegistry;
import com.draratia.app.core.font.FontSizeAware;
import com.model.base.utils.FontUtils;

/**
 * 当字体改变时，按钮文字也要跟着变
 * * 在onWindowFocusChanged调用字体修改
 */
public class StepChangeFontButton extends AppCompatButton implements FontSizeAware {

    private float textSize;
    /**
     * Set on the first focus gain, so later focus changes, such as returning from a dialog, do not
     * reapply the scale.
     */
    private boolean fontAdjusted;

    public StepChangeFontButton(Context context) {
        this(context, null);
    }

    public StepChangeFontButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepChangeFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Pairs with the register call in onAttachedToWindow, so a detached button is not left in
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
        // Passes the stored base size rather than the current, possibly scaled, size.
        FontUtils.applyFontScale(this, textSize);
    }
}
