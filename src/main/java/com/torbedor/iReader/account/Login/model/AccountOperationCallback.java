/*
 * Reacts to the result of a verification-code request. A failure is shown on the main thread as a
 * toast plus an error tick to the verify view. A success starts a fresh countdown that updates the
 * verify control about once a second.
 */
package com.torbedor.iReader.account.Login.model;

import android.os.SystemClock;

import com.torbedor.iReader.account.VerifyCodeCallback;

public class AccountOperationCallback implements VerifyCodeCallback {
    public final LoginModel model;

    public AccountOperationCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onCodeResult(boolean isSuccess, int errorCode, String errorMessage, int type, int interval) {
        if (errorCode != 0 || !isSuccess) {
            model.handler.post(new ErrorToastRunnable(this, errorCode, errorMessage));
        } else {
            // A type of 1 ends here without a countdown and leaves any running polling thread
            // untouched.
            if (type == 1) {
                return;
            }

            // Deadline in uptime milliseconds; an interval of 60 puts it 60000 ms ahead, and
            // CountdownRunnable counts down to it.
            model.countdownEnd = SystemClock.uptimeMillis() + interval * 1000;
            if (model.pollingThread != null) {
                model.pollingThread.stopPolling();
            }

            // A new thread is made each time because a Thread can be started only once. The old
            // loop is stopped first so that two loops don't post ticks together.
            model.pollingThread = model.new PollingThread();
            model.pollingThread.startPolling(new CountdownRunnable(this));
        }
    }

    @Override
    public void onCodeStart() {}
}
