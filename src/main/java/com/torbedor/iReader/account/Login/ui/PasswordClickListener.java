/*
 * Handles the forgot-password tap on the password form: it always reports the click, then calls
 * the form's forgot-password listener if one is set.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;

public class PasswordClickListener implements View.OnClickListener {

    public final LoginViewPassword passwordView;

    public PasswordClickListener(LoginViewPassword loginViewPassword) {
        passwordView = loginViewPassword;
    }

    @Override
    public void onClick(View v) {
        LoginModel.reportGetPasswordClick();
        if (null != LoginViewPassword.getForgetPwdListener(passwordView)) {
            LoginViewPassword.getForgetPwdListener(passwordView).onForgetPwd();
        }
    }
}
