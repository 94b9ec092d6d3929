/*
 * Forwards a click on the change-password form's submit button to that form's change-password
 * listener, with the old and new password text as typed.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

public class ChangePwdClickListener implements View.OnClickListener {

	public final LoginViewChangePwdByPwd pwdView;

	public ChangePwdClickListener(LoginViewChangePwdByPwd loginViewChangePwd) {
		pwdView = loginViewChangePwd;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view are ignored, and with no listener set the click does nothing.
		if (v.equals(LoginViewChangePwdByPwd.getSubmitButton(pwdView)))
			if (LoginViewChangePwdByPwd.getChangePwdListener(pwdView) != null)
				LoginViewChangePwdByPwd.getChangePwdListener(pwdView).onChangePassword(
						LoginViewChangePwdByPwd.getOldPwdInput(pwdView).getInputText().toString(),
						LoginViewChangePwdByPwd.getNewPwdInput(pwdView).getInputText().toString());
	}

}
