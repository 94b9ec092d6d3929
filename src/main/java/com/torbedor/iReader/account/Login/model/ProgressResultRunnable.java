/*
 * Applies a password operation's outcome on the main thread: success tells the login view it
 * finished, and failure shows a toast with the mapped message.
 */
package com.torbedor.iReader.account.Login.model;

import com.torbedor.iReader.app.APP;

public class ProgressResultRunnable implements Runnable {
    public final boolean success;
    public final int errorCode;
    public final String errorMessage;
    public final PasswordProgressCallback callback;

    public ProgressResultRunnable(PasswordProgressCallback callback, boolean success, int errorCode, String errorMessage) {
        this.callback = callback;
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (success) {
            callback.model.loginViewCallback.onCountdownFinish(true);
        } else {
            // Codes 30001, -1 and -2 become localized text according to the login flags; any other
            // code shows the message as received.
            String message = callback.model.getErrorMessage(errorCode, errorMessage);
            APP.showToast(message);
        }
    }
}
