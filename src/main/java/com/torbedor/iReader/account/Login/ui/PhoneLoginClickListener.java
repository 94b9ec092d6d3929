/*
 * Handles the phone login tap. When a presenter exists, isSameAppId holds and the agreement box is
 * unchecked, it reports the click with 0 and shows the agreement dialog instead of logging in.
 * PhoneLoginDialogListener then submits if the user agrees. Otherwise it reports the tap and
 * submits the phone number and code as LoginType.Phone.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.account.LoginType;

public class PhoneLoginClickListener implements View.OnClickListener {
    
    public final LoginViewPcode pcodeView;

    public PhoneLoginClickListener(LoginViewPcode pcode) {
        pcodeView = pcode;
    }

    @Override
    public void onClick(View v) {
        if (LoginViewPcode.getPresenter(pcodeView) != null && LoginModel.isSameAppId() && !LoginViewPcode.getAgreementCheckBox(pcodeView).isChecked()) {
            LoginModel.reportLoginClick(0);
            LoginViewPcode.getPresenter(pcodeView).showAgreementDialog(new PhoneLoginDialogListener(this));
            return;
        } else {
            // Without a presenter, an unchecked box falls through to here and submits with no
            // dialog; the kind of report depends only on isSameAppId.
            if (LoginModel.isSameAppId() ) {
                LoginModel.reportLoginClick(1);
            } else {
                LoginModel.reportLoginTypeClick("0");
            }
        }

        // With no login listener, nothing is submitted.
        if (null != LoginViewPcode.getLoginListener(pcodeView))
            LoginViewPcode.getLoginListener(pcodeView).onSubmit(LoginType.Phone, LoginViewPcode.getPhoneInput(pcodeView).getInputText().toString(), LoginViewPcode.getPcodeEdit(pcodeView).getText()
                    .toString());
    }
}
