/*
 * Background thread that either backs up or restores user data in a given directory. Backup copies
 * the database file and three shared-preference XML files into the directory. Restore copies them
 * back, reinitialises the database tables, and resets the read or general config when certain XML
 * files are missing from the backup. After success it messages the current screen's handler, shows
 * a toast chosen by the action string, and after a restore may stop voice playback on the main
 * thread. A failed copy shows a failure toast and ends the run; files already copied stay as they
 * are.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DBInitializer;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.ShelfItemMigrator;
import com.torbedor.iReader.cartoon.OpenModeManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

import java.io.File;

import unnamed.BookshelfSyncManager;
import unnamed.FileUtils2;

public class DataBackupThread extends Thread {

    /** 是否是备份还是恢复, true：备份， false：恢复 */
    private boolean backup;
    /** 文件夹目录 */
    private String backupDir;
    /** 操作动作 bak：备份，restore：恢复 */
    private String action;
    /** 主线程的handler */
    private Handler mainHandler;

    public DataBackupThread(boolean backup, String backupDir, String action) {
        super();
        this.backup = backup;
        this.backupDir = backupDir;
        this.action = action;
        // The handler is bound to the main looper, so the thread may be constructed on any thread.
        // This field is used only to post the voice-stop runnable.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        FileUtils2 copy = new FileUtils2();
        // backupDir is joined without a separator, so it must already end with one, for example a
        // directory path ending in '/'. Restore later opens this copy to check for the shelf
        // table.
        String dbPath = backupDir + "iReader.db";
        if(backup)
        {
            // If the database cannot be copied, backup stops here before any settings file is
            // touched.
            if(!copy.copyFile(new File(PATH.getDataBaseDir() + "iReader.db"), new File(backupDir + "iReader.db")))
            {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
                return;
            }

            File oriFile = new File(PATH.getSharePrefsDir() + "ReadSetting.xml");
            File newFile = new File(backupDir + "ReadSetting.xml");
            // Each settings file has three outcomes: present and copied moves on, present but
            // failed aborts, and absent deletes any stale copy. Deleting the stale copy makes a
            // later restore see the file as missing and reset that config.
            if(oriFile.exists() && !copy.copyFile(oriFile, newFile))
            {
                showFailToast();
                return;
            }
            else if(!oriFile.exists())
            {
                // 如果原文件不存在，备份目标文件也要同步删除
                copy.deleteRecursive(newFile);
            }

            oriFile = new File(PATH.getSharePrefsDir() + "theme_user.xml");
            newFile = new File(backupDir + "theme_user.xml");
            if(oriFile.exists() && !copy.copyFile(oriFile, newFile))
            {
                showFailToast();
                return;
            }
            else if(!oriFile.exists())
            {
                // 如果原文件不存在，备份目标文件也要同步删除
                copy.deleteRecursive(newFile);
            }

            oriFile = new File(PATH.getSharePrefsDir() + "GeneralSetting.xml");
            newFile = new File(backupDir + "GeneralSetting.xml");
            if(oriFile.exists() && !copy.copyFile(oriFile, newFile))
            {
                showFailToast();
                return;
            }
            else if(!oriFile.exists())
            {
                // 如果原文件不存在，备份目标文件也要同步删除
                copy.deleteRecursive(newFile);
            }

            // This local handler is the current screen's handler and hides the main-looper field;
            // message 2005 goes out only when a current handler exists.
            Handler mainHandler = APP.getCurrHandler();
            if(mainHandler != null){
                mainHandler.sendEmptyMessage(2005);
            }
            showSuccessToast();
        }
        else
        {
            File oriFile = new File(PATH.getDataBaseDir() + "iReader.db");
            File newFile = new File(backupDir + "iReader.db");
            // Restore copies the other way, from the backup file onto the live database path; on
            // failure nothing after this runs.
            if(!copy.copyFile(newFile, oriFile))
            {
                showFailToast();
                return;
            }
            else
            {
                // 恢复数据库后重新初始化数据表
                DBInitializer.reset();
                DBInitializer.initBookTable();
                DBInitializer.initShelfTable();
                DBInitializer.initExtraTable();
                OpenModeManager.getInstance().createTableIfNeeded();
            }

            oriFile = new File(PATH.getSharePrefsDir() + "ReadSetting.xml");
            newFile = new File(backupDir + "ReadSetting.xml");
            // A missing backup ReadSetting.xml resets the read config, so the restored state does
            // not keep the current reading settings.
            if(newFile.exists() && !copy.copyFile(newFile, oriFile))
            {
                showFailToast();
                return;
            }
            else if(!newFile.exists())
            {
                // 如果备份文件不存在
                ConfigMgr.getInstance().getReadConfig().reset();
            }

            oriFile = new File(PATH.getSharePrefsDir() + "theme_user.xml");
            newFile = new File(backupDir + "theme_user.xml");
            // A missing backup theme_user.xml resets the general config.
            if(newFile.exists() && !copy.copyFile(newFile, oriFile))
            {
                showFailToast();
                return;
            }
            else if(!newFile.exists())
            {
                // 如果备份文件不存在
                ConfigMgr.getInstance().getGeneralConfig().reset();
            }

            oriFile = new File(PATH.getSharePrefsDir() + "GeneralSetting.xml");
            newFile = new File(backupDir + "GeneralSetting.xml");
            // GeneralSetting.xml has no fallback: when it is absent from the backup, the live file
            // is left unchanged.
            if(newFile.exists() && !copy.copyFile(newFile, oriFile))
            {
                showFailToast();
                return;
            }
            // The bookshelf sync is flagged to reload. A restored database without the shelfitem
            // table has its book list migrated into shelf items; an error while checking also
            // leads to migration.
            BookshelfSyncManager.getInstance().markNeedReload();
            if (!containsShelfTable(dbPath)) {
                new ShelfItemMigrator().migrateBooklistToShelf();
            }

            Handler mainHandler = APP.getCurrHandler();
            if(mainHandler != null){
                mainHandler.sendEmptyMessage(2004);
            }
            showSuccessToast();

            // Voice playback is stopped only when a chapter is loaded and its book is found in the
            // restored database. The stop is posted to the main thread through the field handler.
            ChapterBean chapterBean = VoicePlayer.getInstance().currentChapter;
            if (chapterBean != null && DBAdapter.getInstance().queryBookID(chapterBean.mBookId, chapterBean.mType) != null) {
                this.mainHandler.post(new VoicePlayerStopRunnable(this));
            }
        }
    }

    /**
     * 查询备份的文件中书架表是否存在
     * */
    private synchronized boolean containsShelfTable(String dbPath) {
        // count starts at -1, so any failure to open or query the file yields false.
        int count = -1;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            // This counts sqlite_master rows of type table named shelfitem, giving 1 when the
            // table exists and 0 when it does not.
            String sql = "select count(*) from sqlite_master where type == ? and name == ?";
            String[] selectArgs = new String[]{"table", "shelfitem"};
            cursor = database.rawQuery(sql, selectArgs);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            // On an exception the cursor is still closed here.
            Util.close(cursor);
        }
        return count > 0;
    }

    /**
     * 显示备份或恢复数据成功的提示
     */
    private void showSuccessToast(){
        // The action string, not the backup flag, picks the toast; a value other than bak or
        // restore shows nothing. After a restore this also calls addOtherMagazine, closes the
        // current activity with a slide-right transition if it is the my-settings activity, and
        // broadcasts message 910037.
        if(action.equals("bak")){
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_succ));
        } else if(action.equals("restore")){
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_succ));
            DBAdapter.getInstance().addOtherMagazine();
            Activity activity = APP.getCurrActivity();
            if(activity != null && activity instanceof ActivityMySetting){
                activity.finish();
                Util.overridePendingTransition(activity, R.anim.push_right_in, R.anim.push_right_out);
            }
            Message muse = Message.obtain();
            muse.what = 910037;
            APP.sendMessage(muse);
        }
    }

    /**
     * 显示备份或恢复数据失败的提示
     */
    private void showFailToast(){
        // Uses the same action check as the success toast; failure only shows a message and
        // changes no state.
        if(action.equals("bak")){
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
        }else if(action.equals("restore")){
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_fail));
        }
    }

}
