/*
 * Closes the system navigation bar when the idea dialog is cancelled, but only while the dialog's
 * host activity is the TXT book browser.
 */
package com.torbedor.iReader.idea;

import android.content.DialogInterface;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

class CancelNavigationListener implements DialogInterface.OnCancelListener {
    private final IdeaEditDialog dialog;

    public CancelNavigationListener(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Other host activities keep their navigation bar as it is.
        if (dialog.getActivity() != null && dialog.getActivity() instanceof Activity_BookBrowser_TXT){
            SystemBarUtil.closeNavigationBar(dialog.getActivity());
        }
    }
}
