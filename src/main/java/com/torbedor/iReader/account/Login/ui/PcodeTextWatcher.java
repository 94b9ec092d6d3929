/*
 * Recomputes the phone-code form's button states after each text edit. Send needs a valid phone
 * number, and login needs both a valid phone number and a sent code.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class PcodeTextWatcher implements TextWatcher {

    public final LoginViewPcode pcodeView;

    public PcodeTextWatcher(LoginViewPcode loginViewPcode) {
        pcodeView = loginViewPcode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the form holds its enable state locked, edits leave both buttons as they are.
        if (LoginViewPcode.isEnableStateLocked(pcodeView))
            return;
        boolean phoneValid = LoginViewPcode.isPhoneValid(pcodeView);
        boolean isPcdeSend = LoginViewPcode.isPcodeSent(pcodeView);
        LoginViewPcode.getSendCodeButton(pcodeView).setEnabled(phoneValid);
        // Example: a valid phone number with no code sent yet enables send and keeps login
        // disabled.
        LoginViewPcode.getLoginButton(pcodeView).setEnabled(phoneValid && isPcdeSend);
    }
}
