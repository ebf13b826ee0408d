/*
 * Dialog on the BaseDialog template that supplies only a title, read as a string resource through
 * the inherited activity, and its layout resource.
 */
package com.draratia.app.main.animation.breath;

import android.app.Activity;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseDialog;

public class ExitBreathDialog extends BaseDialog {

    public ExitBreathDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.exit_breath_title);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_exit_breath;
    }

}
