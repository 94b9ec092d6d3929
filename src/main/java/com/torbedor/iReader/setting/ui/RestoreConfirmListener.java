/*
 * Confirmation handler for restoring the software backup. A confirming press tagged "restore"
 * stores the current reader skin on the presenter and starts DataBackupThread on the backup
 * directory with false as its first argument, where the backup path passes true.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class RestoreConfirmListener implements IDefaultFooterListener {
    public final BackupItemClickListener itemHandler;

    public RestoreConfirmListener(BackupItemClickListener handler) {
        this.itemHandler = handler;
    }

    @Override
    public void onEvent(int index, Object dialog) {
        // Index 1 returns at once, and only index 11 together with the restore tag acts.
        if (index == 1) {
            return;
        }
        boolean isConfirmed = index == 11;
        if (dialog == "restore" && isConfirmed) {
            BackupSettingPresenter.setReaderSkin(itemHandler.presenter, ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
            new DataBackupThread(false, PATH.getBackupDir(), (String) dialog).start();
        }
    }
}
