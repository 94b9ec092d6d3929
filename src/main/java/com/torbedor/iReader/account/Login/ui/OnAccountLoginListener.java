package com.torbedor.iReader.account.Login.ui;

/**
 * The password view signs in with account and password.
 */
public interface OnAccountLoginListener {

    void onLogin(String account, String secret);
}
