/*
 * Inflates a toolbar layout into itself with a left icon, a title, right text and a right icon,
 * and fills them from styled attributes at construction. The left icon goes back through the
 * hosting Activity unless setOnClickCloseListener replaces that. Two attributes make room for the
 * status bar: one adds its height to the top padding once in the constructor, and the other sets
 * it as the top margin on each measure pass.
 */
package com.draratia.app.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratia.app.R;
import com.draratia.app.utils.StatusBarHeightUtils;

public class MyToolbar extends FrameLayout {

    ImageView closeIcon;
    TextView titleView;
    TextView rightTextView;

    ImageView rightIcon;

    private boolean useStatusHeightMargin;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children must be inflated before the findViewById calls below, which would otherwise
        // return null.
        inflate(context, R.layout.layout_toolbar_step, this);
        closeIcon = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);

        rightIcon = findViewById(R.id.iv_right);

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });


        // Each attribute overrides the layout's own icon or text only when present, and empty
        // title strings are ignored.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolbar);
        useStatusHeightMargin = typedArray.getBoolean(R.styleable.MyToolbar_mytoolbar_use_status_height_margin, false);
        Drawable leftDrawable = typedArray.getDrawable(R.styleable.MyToolbar_mytoolbar_left_icon);
        if (leftDrawable != null) {
            closeIcon.setImageDrawable(leftDrawable);
        }

        Drawable rightDrawable = typedArray.getDrawable(R.styleable.MyToolbar_mytoolbar_right_icon);
        if (rightDrawable != null) {
            rightIcon.setImageDrawable(rightDrawable);
        }

        String title = typedArray.getString(R.styleable.MyToolbar_mytoolbar_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String rightTitle = typedArray.getString(R.styleable.MyToolbar_mytoolbar_right_text);
        if (!TextUtils.isEmpty(rightTitle)) {
            rightTextView.setText(rightTitle);
        }

        boolean addStatusBarHeight = typedArray.getBoolean(R.styleable.MyToolbar_mytoolbar_add_status_bar_height, false);
        if (addStatusBarHeight) {
            // Adds the status bar height to any top padding already set, rather than replacing it.
            setPadding(getPaddingLeft(), getPaddingTop() + StatusBarHeightUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }
        typedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The margin is rewritten on every measure pass; the cast requires the parent to supply
        // MarginLayoutParams, and null params are skipped.
        if (useStatusHeightMargin) {
            int statusHeight = StatusBarHeightUtils.getStatusBarHeight(getContext());
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = statusHeight;
            }
        }

    }


    public void setLeftIcon(Drawable drawable) {
        closeIcon.setImageDrawable(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
    }

    /**
     * Null listeners are ignored here and in the other listener setters, so they can replace a
     * listener but never clear one.
     */
    public void setOnRightIvClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            rightIcon.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setOnRightIvVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }


    public void setOnRightClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            rightTextView.setOnClickListener(onClickListener);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String rightTextVal) {
        rightTextView.setText(rightTextVal);
    }

    /**
     * Replaces the default back navigation set in the constructor.
     */
    public void setOnClickCloseListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            closeIcon.setOnClickListener(onClickListener);
        }
    }

    public ImageView getIvRight() {
        return this.rightIcon;
    }


    public void navigateBack() {
        Context context = getContext();
        // Only a context that is itself an Activity triggers back navigation; any other context,
        // such as a wrapper around an Activity, makes the tap do nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.onBackPressed();
        }
    }
}
