/*
 * Verification-code request callback on the forgot-password screen. It passes the name and
 * countdown to the presenter's requestVerifyCode with true as the third argument, where the login
 * screen's equivalent passes false.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.account.Login.ui.OnVerifyCodeListener;
import com.torbedor.iReader.ui.presenter.ForgetPwdPresenter;

public class LoginForgetpwdCodeListener implements OnVerifyCodeListener {
    public final LoginForgetpwdFragment fragment;

    public LoginForgetpwdCodeListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestCode(String name, int countDown) {
        ((ForgetPwdPresenter) LoginForgetpwdFragment.getCodePresenter(fragment)).requestVerifyCode(name, countDown, true);
    }
}
