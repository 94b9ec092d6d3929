/*
 * Posted by PlatformLoginManager.notifyLoginResult; finishes the login through LoginLauncher and
 * sends an ordered login-finish broadcast only on success.
 */
package com.torbedor.iReader.account;

import android.content.Intent;

import com.torbedor.iReader.idea.ActionManager;

public class LoginFinishBroadcastTask implements Runnable {

    final PlatformLoginManager owner;
    final boolean loginResult;

    public LoginFinishBroadcastTask(PlatformLoginManager owner, boolean loginResult) {
        this.owner = owner;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        // Runs for both outcomes; a return of 0 makes needFinishAnimation true, and any other
        // value makes it false.
        int ret = LoginLauncher.finishLogin(loginResult);

        if (loginResult) {
            Intent intent = new Intent("MSG_NOTIFIY_LOGIN_FINISH");

            intent.putExtra("loginSuccess", loginResult);
            intent.putExtra("needFinishAnimation", ret == 0);

            ActionManager.sendOrderedBroadcast(intent);
        }
    }

}
