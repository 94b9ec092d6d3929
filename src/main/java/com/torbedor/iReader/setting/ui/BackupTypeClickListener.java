/*
 * Handles the shelf sync list. Id 1 backs the bookshelf up through BookshelfSyncManager.syncShelf,
 * and id 2 restores it through loginAndSync. The first time each is chosen, a tip dialog is shown
 * instead and a stored flag is set. The sync then runs only if SyncTipConfirmListener or
 * SyncRestoreTipListener sees a confirming press. Later choices sync directly. Each choice records
 * a click event, and the list dialog is dismissed at the end.
 */
package com.torbedor.iReader.setting.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import unnamed.BookshelfSyncManager;

public class BackupTypeClickListener implements OnZYItemClickListener {
    public final BackupSettingPresenter presenter;

    public BackupTypeClickListener(BackupSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        switch ((int) id) {
            case 1:
                // The flag is written right after the tip is shown, not on confirmation. Closing
                // the tip without confirming therefore still means the next tap syncs without
                // asking.
                if (!SPHelperTemp.getInstance().getBoolean("KEY_SHOW_SYNC_TIP", false)) {
                    APP.showDialog(APP.getString(R.string.bookshelf_sync_tip_title),
                            APP.getString(R.string.bookshelf_sync_tip_content),
                            R.array.shelf_sync_tip,
                            new SyncTipConfirmListener(this),
                            null);
                    SPHelperTemp.getInstance().setBoolean("KEY_SHOW_SYNC_TIP", true);
                } else {
                    // Passes false, the same argument SyncTipConfirmListener uses on its confirmed
                    // path.
                    BookshelfSyncManager.getInstance().syncShelf(false);
                }
                // Click logging runs on both branches, whether the tip or the sync came first.
                ArrayMap<String, String> categoryParam = new ArrayMap<>();
                categoryParam.put("page_type", "backup_set");
                categoryParam.put("page_name", "\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e");
                categoryParam.put("cli_res_type", "backup");
                categoryParam.put("block_name", "\u4e66\u7c4d\u5907\u4efd\u5f39\u7a97");
                categoryParam.put("block_type", "window");
                categoryParam.put("status", "click");
                BEvent.clickEvent(categoryParam, true, null);
                break;
            case 2:
                // Same first-time tip pattern as the backup case, with its own flag key, so each
                // tip appears once independently of the other.
                if (!SPHelperTemp.getInstance().getBoolean("KEY_SHOW_SYNC_RESTORE_TIP", false)) {
                    APP.showDialog(APP.getString(R.string.bookshelf_sync_restore_title),
                            APP.getString(R.string.bookshelf_sync_restore_content),
                            R.array.shelf_sync_tip,
                            new SyncRestoreTipListener(this),
                            null);
                    SPHelperTemp.getInstance().setBoolean("KEY_SHOW_SYNC_RESTORE_TIP", true);
                } else {
                    BookshelfSyncManager.getInstance().loginAndSync(false);
                }
                // The page and block fields match the backup case; only cli_res_type differs, with
                // "recovery" instead of "backup".
                ArrayMap<String, String> categoryParamRestore = new ArrayMap<>();
                categoryParamRestore.put("page_type", "backup_set");
                categoryParamRestore.put("page_name", "\u4e66\u7c4d\u5907\u4efd\u8bbe\u7f6e");
                categoryParamRestore.put("cli_res_type", "recovery");
                categoryParamRestore.put("block_type", "window");
                categoryParamRestore.put("block_name", "\u4e66\u7c4d\u5907\u4efd\u5f39\u7a97");
                categoryParamRestore.put("status", "click");
                BEvent.clickEvent(categoryParamRestore, true, null);
                break;
        }
        // Runs for every id, including ids other than 1 and 2.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
