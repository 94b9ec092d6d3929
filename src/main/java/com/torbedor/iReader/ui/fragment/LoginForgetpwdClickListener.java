/*
 * Back-click handler for the forgot-password fragment that calls goBack on the fragment's back
 * presenter, cast to ForgetPwdPresenter, whichever view was clicked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.ui.presenter.ForgetPwdPresenter;

public class LoginForgetpwdClickListener implements View.OnClickListener {
    public final LoginForgetpwdFragment fragment;

    public LoginForgetpwdClickListener(LoginForgetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ForgetPwdPresenter) LoginForgetpwdFragment.getBackPresenter(fragment)).goBack();
    }
}
