/*
 * Builds the dialog's only content from the badge given to the constructor. The content is built
 * in onCreate, after the base class has run its own onCreate. The card view is set as the content
 * first. The window is then stretched to the screen's width, while its height stays that of the
 * card.
 */
package com.draratia.app.main.widget.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.main.base.LifecycleDialog;
import com.draratia.app.main.widget.BadgeShareView;

/**
 * An unlocked badge shown as its share card (icon, title and text on the category's background).
 * A tap on the card closes it.
 */
public class BadgeDetailDialog extends LifecycleDialog {
    private final BadgeBean badge;

    public BadgeDetailDialog(AppCompatActivity activity, BadgeBean badge) {
        super(activity);
        // The reference is kept as given and first read in onCreate, when the card is built.
        this.badge = badge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeShareView shareView = new BadgeShareView(getContext(), badge);
        shareView.setOnClickListener(view -> dismiss());
        setContentView(shareView);
        Window window = getWindow();
        if (window != null) {
            // getWindow may be null, so the layout is set only when a window exists; a wrapped
            // height keeps the card from filling the screen vertically.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
