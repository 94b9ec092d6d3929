/*
 * Opens the soft keyboard on the set-password form's password field when run.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.tools.Util;

public class ShowKeyboardRunnable implements Runnable {

	public final LoginViewSetPwd pwdView;

	public ShowKeyboardRunnable(LoginViewSetPwd loginViewSetPwd) {
		pwdView = loginViewSetPwd;
	}

	@Override
	public void run() {
		// Returns without action when the input or its edit text is null, so a late run does
		// nothing.
		if (LoginViewSetPwd.getPasswordInput(pwdView) == null || LoginViewSetPwd.getPasswordInput(pwdView).getEditText() == null)
			return;
		Util.showInputMethodManagerKeyStore(LoginViewSetPwd.getPasswordInput(pwdView).getEditText(), true);
	}
}
