/*
 * Click handler on the login fragment that, for any click, calls goBack on the fragment's back
 * presenter, cast to LoginPresenter2.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.ui.presenter.LoginPresenter2;

public class LoginSubmitListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginSubmitListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((LoginPresenter2) LoginFragment.getBackPresenter(fragment)).goBack();
    }
}
