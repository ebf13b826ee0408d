/*
 * Keeps the text view's size as inflated from its attributes and passes that same base size to
 * FontUtils.applyFontScale every time the view is attached.
 */
package com.alvaza.sport.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.model.base.utils.FontUtils;

/**
 * Scales its text by the app's font level when attached to a window.
 */
public class ChangeFontTextView extends AppCompatTextView {

    private float textSize;

    public ChangeFontTextView(Context context) {
        this(context, null);
    }

    public ChangeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so every later attach passes this construction-time size rather than
        // whatever size the view has by then.
        textSize = getTextSize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FontUtils.applyFontScale(this, textSize);
    }
}
