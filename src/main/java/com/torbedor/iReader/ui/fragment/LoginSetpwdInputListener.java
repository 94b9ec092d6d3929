/*
 * Set-password callback that hands the entered secret, unchanged, to the password presenter's
 * submitPassword; no checking of the secret happens here.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.LoginViewSetPwd;
import com.torbedor.iReader.ui.presenter.SetPwdPresenter;

public class LoginSetpwdInputListener implements LoginViewSetPwd.OnSetPwdListener {
    public final LoginSetpwdFragment fragment;

    public LoginSetpwdInputListener(LoginSetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetPwd(String secret) {
        ((SetPwdPresenter) LoginSetpwdFragment.getPasswordPresenter(fragment)).submitPassword(secret);
    }
}
