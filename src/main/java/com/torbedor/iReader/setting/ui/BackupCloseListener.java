/*
 * Click listener that finishes the backup-and-restore activity, closing that screen when its close
 * view is tapped.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭“备份与恢复”页面监听
 */
public class BackupCloseListener implements View.OnClickListener {
    private final ActivitySettingBackup activity;

    public BackupCloseListener(ActivitySettingBackup activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

}
