/*
 * Runs on the Looper of the thread that built it and routes two SmsLoginManager messages:
 * MSG_LOGIN_SUCCESS to onLoginTimeout, which reports success, and MSG_LOGIN_FAILED to
 * handleFailure with arg1 as the error code.
 */
package com.torbedor.iReader.account;

import android.os.Handler;
import android.os.Message;

public class SmsLoginHandler extends Handler {

    final SmsLoginManager owner;

    public SmsLoginHandler(SmsLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SmsLoginManager.MSG_LOGIN_SUCCESS:
                owner.onLoginTimeout();
                break;
            case SmsLoginManager.MSG_LOGIN_FAILED:
                owner.handleFailure(msg.arg1);
                break;
        }
    }

}
