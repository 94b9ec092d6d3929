/*
 * On every dismiss that reaches it, writes the bean id and today's date under SP_SHOW_DATE, which
 * findPopBean uses to hold back that pop-up. It also clears the manager's current-dialog
 * reference.
 */
package com.torbedor.iReader.globalDialog;

import android.content.DialogInterface;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ShowDialogRunnable task;

    public DialogDismissListener(ShowDialogRunnable showDialogRunnable) {
        this.task = showDialogRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SPHelperTemp.getInstance().setString(GlobalDialogMgr.SP_SHOW_DATE, this.task.bean.id + "_" + DATE.getDateYMD(Util.getServerTimeOrPhoneTime()));
        // Once mDialog is null, DialogShowRunnable no longer treats a pop-up as present.
        GlobalDialogMgr.setCurrentDialog(this.task.mgr, (ZYDialog) null);
    }
}
