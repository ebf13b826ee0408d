/*
 * Contract for a component that shows a dialog over a given activity.
 */
package com.draratia.app.core.dialog;

import cm.lib.core.in.CoreObject;

public interface YesterdayDialogHost extends CoreObject {
    void showDialog(androidx.appcompat.app.AppCompatActivity activity);
}
