package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * The settings' "backup" page: backing up or restoring the bookshelf, and backing up, restoring or
 * resetting the app's settings. Each row opens its choice dialog through
 * {@link BackupSettingPresenter}.
 */
public class FragmentSettingBackup extends BaseFragment<BackupSettingPresenter> {

    public FragmentSettingBackup() {
        setPresenter(new BackupSettingPresenter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_backup_fragment, container, false);
        root.findViewById(R.id.setting_backup_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showShelfBackupDialog();
            }
        });
        root.findViewById(R.id.setting_backup_soft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSoftBackupDialog();
            }
        });
        return root;
    }

    /** The page's handler: the presenter sends the night-mode change through it. */
    public Handler getMessageHandler() {
        return getHandler();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        mPresenter.onMultiWindowChanged(getResources().getConfiguration());
    }
}
