package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.account.LoginType;

/**
 * The type click is reported before the listener check. The login uses TorbedorId with the account
 * and password text as typed.
 */
public class PasswordLoginClickListener implements View.OnClickListener {

    public final LoginViewPassword passwordView;

    public PasswordLoginClickListener(LoginViewPassword loginViewPassword) {
        passwordView = loginViewPassword;
    }

    @Override
    public void onClick(View v) {
        LoginModel.reportLoginTypeClick("1");
        if (null != LoginViewPassword.getLoginListener(passwordView))
            LoginViewPassword.getLoginListener(passwordView).onSubmit(LoginType.TorbedorId,
                    LoginViewPassword.getAccountInput(passwordView).getInputText().toString(),
                    LoginViewPassword.getPasswordInput(passwordView).getInputText().toString());
    }
}
