/*
 * Passes a send-code tap on the phone-code form to its presenter; with no presenter the tap does
 * nothing.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

public class PcodeSendClickListener implements View.OnClickListener {

    public final LoginViewPcode pcodeView;

    public PcodeSendClickListener(LoginViewPcode loginViewPcode) {
        pcodeView = loginViewPcode;
    }

    @Override
    public void onClick(View v) {
        if (null != LoginViewPcode.getPresenter(pcodeView))
            LoginViewPcode.getPresenter(pcodeView).onPcodeSendClick();
    }
}
