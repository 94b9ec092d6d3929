/*
 * Forgot-password callback for the login fragment that opens the forgot-password flow through the
 * fragment's presenter, cast to LoginPresenter2, each time it is invoked.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.OnForgetPwdListener;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginCancelListener implements OnForgetPwdListener {
    public final LoginFragment fragment;

    public LoginCancelListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForgetPwd() {
        ((LoginPresenter2) LoginFragment.getForgetPwdPresenter(fragment)).openForgetPwd();
    }
}
