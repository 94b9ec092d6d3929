/*
 * Footer callback for the dialog that asks before overwriting an existing backup. A confirming
 * press tagged "bak" sets ConfigMgr's mBakDBBookOpening flag and starts a DataBackupThread on the
 * backup directory.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class BackupConfirmListener implements IDefaultFooterListener {
    public final BackupItemClickListener itemHandler;

    public BackupConfirmListener(BackupItemClickListener handler) {
        this.itemHandler = handler;
    }

    @Override
    public void onEvent(int index, Object dialog) {
        // Index 1 returns at once, and of the other indices only 11 counts as confirmation.
        if (index == 1) {
            return;
        }
        boolean isConfirmed = index == 11;
        // The tag is the object that BackupItemClickListener passed to APP.showDialog in its
        // backup case.
        if (dialog == "bak" && isConfirmed) {
            ConfigMgr.getInstance().mBakDBBookOpening = true;
            new DataBackupThread(true, PATH.getBackupDir(), (String) dialog).start();
        }
    }
}
