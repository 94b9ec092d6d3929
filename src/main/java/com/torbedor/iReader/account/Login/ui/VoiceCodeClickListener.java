/*
 * Handles the voice-code tap. With a valid phone number it shows a confirmation dialog whose
 * result goes to VoiceCodeDialogListener; otherwise it shows a toast asking for a correct number.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;

public class VoiceCodeClickListener implements View.OnClickListener {

    public final LoginViewPcode pcodeView;

    public VoiceCodeClickListener(LoginViewPcode pcodeView) {
        this.pcodeView = pcodeView;
    }

    @Override
    public void onClick(View view) {

        if(LoginViewPcode.isPhoneValid(pcodeView)) {


            // The dialog controller is created on the first tap and reused afterwards, while a
            // fresh result listener is attached on every tap.
            if(LoginViewPcode.getVoiceDialog(pcodeView) == null){
                LoginViewPcode.setVoiceDialog(pcodeView, new AlertDialogController());
            }
            VoiceCodeDialogListener voiceCodeDialogListener = new VoiceCodeDialogListener(this);

            LoginViewPcode.getVoiceDialog(pcodeView).setListenerResult(voiceCodeDialogListener);
            LoginViewPcode.getVoiceDialog(pcodeView).showDialog(pcodeView.getContext(), "语音验证码将以电话形式通知到您，请注意接听", "语音验证码");

        }else{
            APP.showToast("请输入正确手机号码");
        }
    }
}
