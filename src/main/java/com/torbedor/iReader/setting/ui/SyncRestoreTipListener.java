/*
 * Footer callback for the first-time shelf restore tip. Pressing index 11 calls
 * BookshelfSyncManager.loginAndSync(false), and any other index leaves the tip without syncing.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookshelfSyncManager;

public class SyncRestoreTipListener implements IDefaultFooterListener {
    public final BackupTypeClickListener typeHandler;

    public SyncRestoreTipListener(BackupTypeClickListener handler) {
        this.typeHandler = handler;
    }

    @Override
    public void onEvent(int index, Object dialog) {
        if (index == 11) {
            BookshelfSyncManager.getInstance().loginAndSync(false);
        }
    }
}
