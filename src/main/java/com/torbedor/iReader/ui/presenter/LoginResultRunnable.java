/*
 * First step of the login result chain: run from a presenter's handler, it ends the login through
 * LoginLauncher, then, if the view is still attached, schedules LoginFinishBroadcastRunnable after
 * the returned delay.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.account.LoginLauncher;

/**
 * 结束登录后，当view存在时，延迟发送登录完成广播
 */
public class LoginResultRunnable implements Runnable {
    public final LoginPresenter2 presenter;
    public final boolean loginSuccess;

    public LoginResultRunnable(LoginPresenter2 presenter, boolean loginSuccess) {
        this.presenter = presenter;
        this.loginSuccess = loginSuccess;
    }

    @Override
    public void run() {
        // The login is ended even when the view is gone; only the broadcast is skipped then.
        int delayMillis = LoginLauncher.finishLogin(loginSuccess);

        if (!presenter.isViewAttached()) {
            return;
        }
        LoginPresenter2.getHandler3(presenter).postDelayed(new LoginFinishBroadcastRunnable(this, delayMillis)
                , delayMillis);
    }
}
