/*
 * Verification-code request callback that forwards the account name and countdown to the login
 * presenter's login call with false as the third argument. The forgot-password screen's equivalent
 * passes true.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.OnVerifyCodeListener;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginCodeListener implements OnVerifyCodeListener {
    public final LoginFragment fragment;

    public LoginCodeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestCode(String name, int countDown) {
        ((LoginPresenter2) LoginFragment.getLoginPresenter(fragment)).login(name, countDown, false);
    }
}
