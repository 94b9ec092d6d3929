/*
 * Account login callback that forwards the entered account and secret to the credential
 * presenter's loginWithCredentials. Nothing is checked here; both strings go through as given.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.OnAccountLoginListener;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginCredentialListener implements OnAccountLoginListener {
    public final LoginFragment fragment;

    public LoginCredentialListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin(String account, String secret) {
        ((LoginPresenter2) LoginFragment.getCredentialPresenter(fragment)).loginWithCredentials(account, secret);
    }
}
