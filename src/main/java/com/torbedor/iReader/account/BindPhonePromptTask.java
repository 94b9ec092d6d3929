/*
 * Posted task that shows the bind-phone alert, using the default bind-phone text when the message
 * is empty.
 */
package com.torbedor.iReader.account;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtils2;

public final class BindPhonePromptTask implements Runnable {
    public final String message;

    public BindPhonePromptTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        String bindTip = message;
        if (StringUtils2.isEmpty(message)) {
            bindTip = APP.getString(R.string.account_bindphone);
        }
        LoginLauncher.showAlertDialog(APP.getString(R.string.ask_tital),
                bindTip, R.array.alert_btn_account_bindphone,
                new BindPhoneAction(this));
    }
}
