/*
 * Posted on the main thread to tell the login view the login succeeded, through
 * onLoginFinish(true).
 */
package com.torbedor.iReader.account.Login.model;

public class LoginSuccessRunnable implements Runnable {
    public final LoginResultCallback callback;

    public LoginSuccessRunnable(LoginResultCallback callback) {this.callback = callback;}

    @Override
    public void run() {
        callback.model.loginViewCallback.onLoginFinish(true);
    }
}
