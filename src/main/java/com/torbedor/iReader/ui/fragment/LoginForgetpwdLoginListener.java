/*
 * Submit callback for the forgot-password screen. It ignores the incoming login type and always
 * submits LoginType.Forget with the given account and secret, so every submission from this screen
 * takes the forgot-password path.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.Login.ui.OnLoginSubmitListener;
import com.torbedor.iReader.ui.presenter.ForgetPwdPresenter;

public class LoginForgetpwdLoginListener implements OnLoginSubmitListener {
    public final LoginForgetpwdFragment fragment;

    public LoginForgetpwdLoginListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(LoginType type, String account, String secret) {
        ((ForgetPwdPresenter) LoginForgetpwdFragment.getSubmitPresenter(fragment)).submitForgetPwd(LoginType.Forget, account, secret);
    }
}
