/*
 * Posted task that asks the user to log in.
 */
package com.torbedor.iReader.account;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtils2;

public final class LoginPromptTask implements Runnable {
    public final String message;

    public LoginPromptTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        // With an empty message no dialog is shown and the login screen opens at once.
        if (StringUtils2.isEmpty(message)) {
            LoginLauncher.launchLogin();
        } else {
            LoginLauncher.showAlertDialog(APP.getString(R.string.login),
                    message, R.array.alert_btn_login, new LoginPromptAction(this));
        }
    }
}
