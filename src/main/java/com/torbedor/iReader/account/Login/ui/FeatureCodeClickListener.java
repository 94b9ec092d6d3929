/*
 * Handles a tap on the "code not received" link. It reports the click and, when the phone-code
 * form has a listener, asks that listener for a code with mode 0 and the typed phone number. It
 * then moves focus to the code field and logs an event.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Login.model.LoginModel;

/**
 * 接收不到验证码
 */

public class FeatureCodeClickListener implements View.OnClickListener {


    public final LoginViewPcode pcodeView;

    public FeatureCodeClickListener(LoginViewPcode pcode){
        this.pcodeView = pcode;
    }

    @Override
    public void onClick(View view) {

        LoginModel.reportGetCodeClick();
        if(LoginViewPcode.getPcodeListener(pcodeView) != null) {
            // The unreach flag is set before requesting, so it already holds during onRequestCode.
            LoginViewPcode.setIsUnreach(pcodeView, true);
            LoginViewPcode.getPcodeListener(pcodeView).onRequestCode(LoginViewPcode.getPhoneInput(pcodeView).getInputText().toString(),0);
        }

        // Focus moves to the code field even when no listener is set.
        LoginViewPcode.getPcodeEdit(pcodeView).requestFocus();


        BEvent.event("FeatureCode.Unreach");


    }
}
