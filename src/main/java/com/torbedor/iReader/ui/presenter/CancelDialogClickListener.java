/*
 * Close-button handler for the typeId 65 dialog that ActivityDialogTask builds; a click only
 * cancels that dialog.
 */
package com.torbedor.iReader.ui.presenter;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class CancelDialogClickListener implements View.OnClickListener {
    public final ActivityDialogTask parent;
    public final ZYDialog dialog;

    public CancelDialogClickListener(ActivityDialogTask parent, ZYDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
