/*
 * Cancels the dialog it was built with each time the attached view is clicked, giving a dialog
 * button a plain dismiss action.
 */
package com.torbedor.iReader.ui.presenter;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class DialogCancelClickListener implements View.OnClickListener {
    public final ActivityDialogTask presenter;
    public final ZYDialog dialog;

    public DialogCancelClickListener(ActivityDialogTask presenter, ZYDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
