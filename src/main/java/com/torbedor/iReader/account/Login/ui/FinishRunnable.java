/*
 * Finishes the login activity when run; LoginActivity posts it with a 3000 ms delay on resume.
 */
package com.torbedor.iReader.account.Login.ui;

public class FinishRunnable implements Runnable {

    public final LoginActivity activity;

    public FinishRunnable(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
