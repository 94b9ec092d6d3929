package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.LoginType;

/**
 * The sign-in view submits the account and its secret (password or code).
 */
public interface OnLoginSubmitListener {

    void onSubmit(LoginType type, String account, String secret);
}
