/*
 * On click, sends the set-password form's password text as typed to its set-password listener. It
 * does not check which view was clicked, and with no listener the click does nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

public class SetPwdClickListener implements View.OnClickListener {

	public final LoginViewSetPwd pwdView;

	public SetPwdClickListener(LoginViewSetPwd loginViewSetPwd) {
		pwdView = loginViewSetPwd;
	}

	@Override
	public void onClick(View v) {
		if (null != LoginViewSetPwd.getSetPwdListener(pwdView))
			LoginViewSetPwd.getSetPwdListener(pwdView).onSetPwd(LoginViewSetPwd.getPasswordInput(pwdView).getInputText().toString());
	}
}
