/*
 * Handles a choice in the software backup list that BackupSettingPresenter builds, switching on
 * item id 2, 3 or 4. It closes the presenter's dialog and logs the choice. It then backs up, asks
 * before a restore, or asks before a reset. Confirmations go to BackupConfirmListener,
 * RestoreConfirmListener and ResetConfirmListener, which reach the presenter back through this
 * object. Whether a backup file exists decides if a confirmation is shown.
 */
package com.torbedor.iReader.setting.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import java.io.File;
import java.util.Date;

public class BackupItemClickListener implements OnZYItemClickListener {
    public final BackupSettingPresenter presenter;

    public BackupItemClickListener(BackupSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The dismissal goes through the presenter's dialog field, which showSoftBackupDialog set
        // before this listener could fire.
        BackupSettingPresenter.getDialog(presenter).dismiss();
        ArrayMap<String, String> categoryParam = new ArrayMap<>();
        // The id is logged as a decimal string, e.g. id 3 is sent as "3".
        categoryParam.put("set", id + "");
        BEvent.event("backup", categoryParam);
        switch ((int) id) {
            case 2:
                BEvent.event("mu050401");
                // Backup and restore both check the same iReader.db file under the backup
                // directory.
                File dbfile = new File(PATH.getBackupDir() + "iReader.db");
                // An existing backup gets a confirmation showing its modification time before it
                // is overwritten. With no file, the backup starts right away with the same flag
                // and "bak" tag that the confirmed path uses.
                if (dbfile.exists()) {
                    // Util.mDate is a static Date reused as scratch: it is set to the file's time
                    // and then formatted into the message.
                    Date date = Util.mDate;
                    date.setTime(dbfile.lastModified());
                    APP.showDialog(APP.getString(R.string.backup_information),
                            APP.getString(R.string.confirm_cover_curr_backup)
                                    + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n"
                                    + APP.getString(R.string.confirm_curr_backup), new BackupConfirmListener(this), "bak");
                } else {
                    ConfigMgr.getInstance().mBakDBBookOpening = true;
                    new DataBackupThread(true, PATH.getBackupDir(), "bak").start();
                }
                break;
            case 3:
                BEvent.event("mu050501");
                File dbrfile = new File(PATH.getBackupDir() + "iReader.db");
                // A restore is offered only if the backup file exists, and the dialog shows when
                // that file was written.
                if (dbrfile.exists()) {
                    Date date = Util.mDate;
                    date.setTime(dbrfile.lastModified());
                    APP.showDialog(APP.getString(R.string.setting_soft_recovery),
                            APP.getResources().getString(R.string.curr_backup_now) + " \n"
                                    + Util.mDateFormatter.format(Util.mDate),
                            new RestoreConfirmListener(this), "restore");
                } else {
                    Date date = Util.mDate;
                    date.setTime(System.currentTimeMillis());
                    APP.showToast(R.string.confirm_curr_backUp_exsit);
                }
                break;
            case 4:
                // A reset always asks first, and ResetConfirmListener does the work on
                // confirmation.
                BEvent.event("mu0507");
                APP.showDialog(APP.getString(R.string.reset_default_setting),
                        APP.getString(R.string.tip_reset), new ResetConfirmListener(this), "reset");
                break;
        }
        // The dialog passed in is also closed if it is still showing. Ids outside 2 to 4 reach
        // only the logging and this step.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
