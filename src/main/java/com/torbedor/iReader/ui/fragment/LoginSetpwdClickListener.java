/*
 * Back-click handler for the set-password fragment; any click calls goBack on the fragment's back
 * presenter, cast to SetPwdPresenter.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.ui.presenter.SetPwdPresenter;

public class LoginSetpwdClickListener implements View.OnClickListener {
    public final LoginSetpwdFragment fragment;

    public LoginSetpwdClickListener(LoginSetpwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((SetPwdPresenter) LoginSetpwdFragment.getBackPresenter(fragment)).goBack();
    }
}
