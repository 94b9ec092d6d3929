/*
 * Privacy-policy link click on the login screen. It reports the click with the current tab index
 * before opening the privacy policy through the privacy presenter.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginSecondStepListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSecondStepListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginModel.reportPrivacyClick(LoginFragment.getCurrentIndex(fragment));
        ((LoginPresenter2) LoginFragment.getPrivacyPresenter(fragment)).openPrivacyPolicy();
    }
}
