/*
 * Delivers a login failure to the login view on the main thread, after getErrorMessage has swapped
 * known codes for localized text.
 */
package com.torbedor.iReader.account.Login.model;

public class LoginErrorRunnable implements Runnable {
    public final int errorCode;
    public final String errorDesc;
    /**
     * Holds the raw json from the login result, passed on as the view's third argument.
     */
    public final String extra;
    public final LoginResultCallback callback;

    public LoginErrorRunnable(LoginResultCallback callback, int code, String desc, String extra) {
        this.callback = callback;
        errorCode = code;
        errorDesc = desc;
        this.extra = extra;
    }

    @Override
    public void run() {
        String desc = callback.model.getErrorMessage(errorCode, errorDesc);
        callback.model.loginViewCallback.onLoginError(errorCode, desc, extra);
    }
}
