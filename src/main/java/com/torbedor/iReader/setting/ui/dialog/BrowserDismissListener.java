/*
 * Dismiss listener installed by BaseDialog.show: when the dialog's context is an
 * Activity_BookBrowser_TXT it calls onDialogClosed, and for other contexts it does nothing and
 * makes no callback.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class BrowserDismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialog dialog;

    public BrowserDismissListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.context != null && this.dialog.context instanceof Activity_BookBrowser_TXT) {
            ((Activity_BookBrowser_TXT) this.dialog.context).onDialogClosed();
        }
    }
}
