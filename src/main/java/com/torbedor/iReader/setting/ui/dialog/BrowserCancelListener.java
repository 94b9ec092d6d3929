/*
 * Cancel listener installed by BaseDialog.show. It tells an owning Activity_BookBrowser_TXT that
 * the dialog closed, then forwards the cancel to the dialog's callback with its tag.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.DialogInterface;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class BrowserCancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialog dialog;

    public BrowserCancelListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.context != null && this.dialog.context instanceof Activity_BookBrowser_TXT) {
            ((Activity_BookBrowser_TXT) this.dialog.context).onDialogClosed();
        }
        if (this.dialog.callback != null) {
            this.dialog.callback.onDialogCancel(this.dialog.tag);
        }
    }
}
