/*
 * Reports a failed verification-code request on the main thread: it shows a toast with the mapped
 * message where allowed, then passes the code to the verify view.
 */
package com.torbedor.iReader.account.Login.model;

import com.torbedor.iReader.app.APP;

public class ErrorToastRunnable implements Runnable {
    public final int errorCode;
    public final String errorMessage;
    public final AccountOperationCallback callback;

    public ErrorToastRunnable(AccountOperationCallback callback, int code, String message) {
        this.callback = callback;
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void run() {
        // True unless the password flag is set and the code is 30023; only that case leaves out
        // the toast.
        boolean skip = (!callback.model.hasPasswordFlag() || errorCode != 30023);
        if (skip) {
            String desc = callback.model.getErrorMessage(errorCode, errorMessage);
            APP.showToast(desc);
        }
        // Runs whether or not a toast was shown, with the raw error code.
        callback.model.verifyCallback.onCountdownTick(errorCode);
    }
}
