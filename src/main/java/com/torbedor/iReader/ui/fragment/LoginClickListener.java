/*
 * Click handler for the login fragment that, for any click, opens the unbind page through the
 * fragment's unbind presenter, cast to LoginPresenter2.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((LoginPresenter2) LoginFragment.getUnbindPresenter(fragment)).openUnbindPage();
    }
}
