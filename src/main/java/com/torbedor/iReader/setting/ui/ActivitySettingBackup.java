package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * The "backup" page that the settings open (SettingPresenter): a title bar whose back button
 * closes it (BackupCloseListener), over {@link FragmentSettingBackup}.
 */
public class ActivitySettingBackup extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_backup_activity);
        findViewById(R.id.setting_backup_back).setOnClickListener(new BackupCloseListener(this));
        ViewGroup container = (ViewGroup) findViewById(R.id.setting_backup_container);
        getCoverFragmentManager().startFragment(new FragmentSettingBackup(), container);
    }
}
