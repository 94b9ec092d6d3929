/*
 * Agreement link click on the login screen: it first reports the click with the current login tab
 * index, then asks the agreement presenter to open the agreement.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginNextStepListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginNextStepListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginModel.reportAgreementClick(LoginFragment.getCurrentIndex(fragment));
        ((LoginPresenter2) LoginFragment.getAgreementPresenter(fragment)).openAgreement();
    }
}
