/*
 * Cancel callback that LoginPresenter2 sets on its ActivityBase; cancelling that activity's dialog
 * cancels the login running in the presenter's LoginModel, which it reaches through the static
 * accessor.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;

/**
 * 登录处理中对话框取消监听
 */
public class DialogCancelListener implements APP.CancelCallback {
    public final LoginPresenter2 presenter;

    public DialogCancelListener(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(Object o) {
        LoginPresenter2.getLoginModel(presenter).cancelLogin();
    }
}
