/*
 * Last step of the set-password result chain, posted by SetPwdResultRunnable; while the view is
 * attached it sends an ordered broadcast whose action depends on the presenter's isForgetPwd flag.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;

import com.torbedor.iReader.idea.ActionManager;

public class SetPwdBroadcastRunnable implements Runnable {
    public final SetPwdResultRunnable runnable;

    public SetPwdBroadcastRunnable(SetPwdResultRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.presenter.isViewAttached()) {
            Intent intent = new Intent();
            // Forget-password flows send the change-password action and other flows the
            // login-finish action; SetPwdPresenter's receiver listens for both.
            String action = SetPwdPresenter.isForgetPwd(runnable.presenter)
                    ? "MSG_NOTIFIY_CHANGE_PWD_SUCCESSS"
                    : "MSG_NOTIFIY_LOGIN_FINISH";
            intent.setAction(action);
            intent.putExtra("loginSuccess", runnable.loginSuccess);
            // The delay is read from the presenter at this point, so 0 gives true and e.g. 500
            // gives false.
            intent.putExtra("needFinishAnimation"
                    , SetPwdPresenter.getDelay(runnable.presenter) == 0);
            ActionManager.sendOrderedBroadcast(intent);
        }
    }
}
