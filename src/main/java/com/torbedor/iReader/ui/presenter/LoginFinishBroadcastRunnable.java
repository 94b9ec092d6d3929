/*
 * Second step of the login result chain, posted by LoginResultRunnable after the delay that
 * LoginLauncher.finishLogin returned; it sends the ordered login-finish broadcast carrying the
 * result.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;

import com.torbedor.iReader.idea.ActionManager;

/**
 * 用户登录完成后，发送广播通知其他页面
 */
public class LoginFinishBroadcastRunnable implements Runnable {
    public final LoginResultRunnable runnable;
    public final int delayMillis;

    public LoginFinishBroadcastRunnable(LoginResultRunnable runnable, int delayMillis) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (!runnable.presenter.isViewAttached()) {
            return;
        }
        Intent intent = new Intent("MSG_NOTIFIY_LOGIN_FINISH");
        intent.putExtra("loginSuccess", runnable.loginSuccess);
        // A delay of 0 sets needFinishAnimation true; any other delay, e.g. 300, sets it false.
        intent.putExtra("needFinishAnimation", delayMillis == 0);
        ActionManager.sendOrderedBroadcast(intent);
    }
}
