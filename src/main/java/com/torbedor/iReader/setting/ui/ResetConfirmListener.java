/*
 * Confirmation handler for resetting settings. On a confirming press it stores the current reader
 * skin on the presenter, then resets and reloads the general and read config. It then finishes the
 * settings activity, clears open modes and rechecks night mode.
 */
package com.torbedor.iReader.setting.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.OpenModeManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ResetConfirmListener implements IDefaultFooterListener {
    public final BackupItemClickListener itemHandler;

    public ResetConfirmListener(BackupItemClickListener handler) {
        this.itemHandler = handler;
    }

    @Override
    public void onEvent(int index, Object dialog) {
        // Index 1 returns at once and only index 11 resets. Unlike the backup and restore
        // listeners, the tag is not checked.
        if (index == 1) {
            return;
        }
        boolean isConfirmed = index == 11;
        if (isConfirmed) {
            // The skin is recorded before reset() changes the general config.
            BackupSettingPresenter.setReaderSkin(itemHandler.presenter, ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
            APP.showToast(R.string.tip_hint_resetting);
            ConfigMgr.getInstance().getGeneralConfig().reset();
            ConfigMgr.getInstance().getReadConfig().reset();
            ConfigMgr.getInstance().load();
            itemHandler.presenter.getView().getActivity().finish();
            OpenModeManager.getInstance().clearOpenModes();
            APP.showToast(R.string.tip_reset_state);
            // refreshNightMode runs last, comparing the reset config with the presenter's cached
            // night flag.
            BackupSettingPresenter.refreshNightMode(itemHandler.presenter);
        }
    }
}
