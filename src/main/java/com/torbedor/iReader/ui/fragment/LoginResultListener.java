/*
 * Login submit callback that passes type, account and secret through to the submit presenter's
 * submit, always with an empty string as the fourth argument.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.Login.ui.OnLoginSubmitListener;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginResultListener implements OnLoginSubmitListener {
    public final LoginFragment fragment;

    public LoginResultListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(LoginType type, String account, String secret) {
        ((LoginPresenter2) LoginFragment.getSubmitPresenter(fragment)).submit(type, account, secret, "");
    }
}
