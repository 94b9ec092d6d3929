package com.torbedor.iReader.account.Login.ui;

/**
 * The sign-in view's "forgot password" was tapped.
 */
public interface OnForgetPwdListener {

    void onForgetPwd();
}
