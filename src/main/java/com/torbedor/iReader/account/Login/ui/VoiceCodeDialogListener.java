/*
 * When the voice-code dialog reports action 11, requests a code with the typed phone number and
 * mode 1; any other action is ignored.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class VoiceCodeDialogListener implements IDefaultFooterListener {


    public final VoiceCodeClickListener voiceCodeListener;

    public VoiceCodeDialogListener(VoiceCodeClickListener voiceCodeClickListener){
        this.voiceCodeListener = voiceCodeClickListener;
    }
      @Override
    public void onEvent(int action, Object object) {

        if(action == 11){
            // Passes mode 1 where FeatureCodeClickListener passes 0, and does not set the unreach
            // flag.
            LoginViewPcode.getPcodeListener(voiceCodeListener.pcodeView).onRequestCode(LoginViewPcode.getPhoneInput(voiceCodeListener.pcodeView).getInputText().toString(),1);
        }
    }
}
