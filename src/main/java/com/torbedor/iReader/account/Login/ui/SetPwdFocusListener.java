/*
 * Selects the input's parent container while the input is enabled and focused, and clears it
 * otherwise; the parent must be a ViewGroup.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import android.view.ViewGroup;

public class SetPwdFocusListener implements View.OnFocusChangeListener {

	public final LoginViewSetPwd pwdView;

	public SetPwdFocusListener(LoginViewSetPwd loginViewSetPwd) {
		pwdView = loginViewSetPwd;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ViewGroup parent = (ViewGroup) v.getParent();
		parent.setSelected(v.isEnabled() && hasFocus);
	}
}
