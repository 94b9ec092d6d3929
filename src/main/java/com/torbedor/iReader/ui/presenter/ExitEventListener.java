/*
 * Footer listener that LoginPresenter2.confirmExit installs for its exit prompt; a confirming
 * event closes the login activity and ends the login as failed.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * 点击确定，退出登录
 */
public class ExitEventListener implements IDefaultFooterListener {
    public final LoginPresenter2 presenter;

    public ExitEventListener(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int msgType, Object obj) {
        // Only msgType 11 counts as confirming; any other type, or a detached view, leaves the
        // page and the login as they are.
        boolean isConfirm = msgType == 11;
        if (isConfirm && presenter.isViewAttached()) {
            presenter.getView().finish();
            LoginLauncher.finishLogin(false);
        }
    }
}
