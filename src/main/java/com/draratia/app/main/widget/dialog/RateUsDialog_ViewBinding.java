/*
 * Binds the three annotated RateUsDialog view fields from a source view and clears them again on
 * unbind.
 */
package com.draratia.app.main.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.StarRatingBar;

public class RateUsDialog_ViewBinding implements Unbinder {
    private RateUsDialog target;

    public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
        this.target = target;
        // Each lookup finds the view by id and checks its type; the quoted text names the field in
        // the error raised when the view is missing or of another type.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);
    }

    public void unbind() {
        RateUsDialog target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind reach the exception below.
            this.target = null;
            target.ratingBar = null;
            target.btnDialogActionCancel = null;
            target.btnDialogActionConfirm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
