/*
 * Marks the input's parent container as selected while the input is enabled and focused, and
 * clears it otherwise, so the container can show the focus state.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.view.ViewGroup;

public class ChangePwdFocusListener implements View.OnFocusChangeListener {

	public final LoginViewChangePwdByPwd pwdView;

	public ChangePwdFocusListener(LoginViewChangePwdByPwd loginViewChangePwd) {
		pwdView = loginViewChangePwd;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The parent is cast to ViewGroup, so the input must sit inside one.
		ViewGroup parent = (ViewGroup) v.getParent();
		parent.setSelected(v.isEnabled() && hasFocus);
	}
}
