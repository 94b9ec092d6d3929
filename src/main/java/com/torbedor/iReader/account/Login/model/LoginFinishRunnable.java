/*
 * Posted on the main thread to tell the login view that login completed, through
 * onCountdownFinish(true).
 */
package com.torbedor.iReader.account.Login.model;

public class LoginFinishRunnable implements Runnable {
    public final LoginResultCallback callback;

    public LoginFinishRunnable(LoginResultCallback callback) {this.callback = callback;}

    @Override
    public void run() {
        callback.model.loginViewCallback.onCountdownFinish(true);
    }
}
