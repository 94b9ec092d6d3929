/*
 * Passes a resend-code tap on the phone-code form to its presenter; with no presenter the tap does
 * nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

public class PcodeResendClickListener implements View.OnClickListener {

    public final LoginViewPcode pcodeView;

    public PcodeResendClickListener(LoginViewPcode loginViewPcode) {
        pcodeView = loginViewPcode;
    }

    @Override
    public void onClick(View v) {
        if (null != LoginViewPcode.getPresenter(pcodeView))
            LoginViewPcode.getPresenter(pcodeView).onPcodeResendClick();
    }
}
