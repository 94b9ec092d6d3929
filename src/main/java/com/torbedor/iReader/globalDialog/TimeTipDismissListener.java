/*
 * Resets PhoneTimeTipDialog.isDialogShowing when the tip dialog closes; showPhoneTimeDialog
 * registers it on the activity's dialog controller.
 */
package com.torbedor.iReader.globalDialog;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public final class TimeTipDismissListener implements IDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog, Object data) {
        PhoneTimeTipDialog.isDialogShowing = false;
    }
}
