/*
 * Handles the footer event of the logout confirmation dialog that SettingPresenter.logout shows.
 * On confirmation it stops every batch download, logs the account out, tells the setting fragment
 * through the presenter's view, and resets the cloud bookshelf cache.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookshelfSyncManager;

/**
 * 设置注销帐号弹出窗口监听
 */
public class AccountLogoutListener implements IDefaultFooterListener {
    private final SettingPresenter presenter;

    public AccountLogoutListener(SettingPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int event, Object obj){
        boolean confirmed = event == 11;

        // Only event 11 counts as confirmation; any other event value is ignored and nothing
        // changes.
        if(confirmed){
            BatchDownloaderManager.instance().stopAllDownloads();
            Account.getInstance().logout();
            FragmentSetting view = (FragmentSetting) SettingPresenter.getPresenterView(presenter);
            view.onLogout();
            BookshelfSyncManager.getInstance().resetCloudCache();
        }
    }

}
