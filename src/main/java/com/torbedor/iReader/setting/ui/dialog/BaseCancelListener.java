/*
 * Default cancel listener of BaseDialog: it forwards a cancel to the dialog's
 * DialogCancelCallback, if one is set, passing the dialog's tag. BaseDialog.show later replaces it
 * with BrowserCancelListener.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.DialogInterface;

public class BaseCancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialog dialog;

    public BaseCancelListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onDialogCancel(this.dialog.tag);
        }
    }
}
