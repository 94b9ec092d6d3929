package com.torbedor.iReader.account.Login.ui;

/**
 * The sign-in view asks for a verification code for the account; countDown is the wait in
 * seconds before the next request.
 */
public interface OnVerifyCodeListener {

    void onRequestCode(String name, int countDown);
}
