/*
 * Set-password result step posted by SetPwdPresenter: outside forget-password flows it ends the
 * login and stores the returned delay on the presenter, then, if the view is attached, schedules
 * SetPwdBroadcastRunnable after that delay.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.LoginLauncher;

/**
 * 设置密码结果处理：结束登录后，当view存在时延迟发送广播
 */
public class SetPwdResultRunnable implements Runnable {
    public final SetPwdPresenter presenter;
    public final boolean loginSuccess;

    public SetPwdResultRunnable(SetPwdPresenter presenter, boolean loginSuccess) {
        this.presenter = presenter;
        this.loginSuccess = loginSuccess;
    }

    @Override
    public void run() {
        // Forget-password flows skip finishLogin, so the broadcast waits for the stored delay, 0
        // by default.
        if (!SetPwdPresenter.isForgetPwd(presenter)) {
            SetPwdPresenter.setDelay(presenter, LoginLauncher.finishLogin(loginSuccess));
        }
        if (presenter.isViewAttached()) {
            presenter.getView().getHandler().postDelayed(new SetPwdBroadcastRunnable(this)
                    , SetPwdPresenter.getDelay(presenter));
        }
    }
}
