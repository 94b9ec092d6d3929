/*
 * Handles the footer actions of the agreement dialog opened by PhoneLoginClickListener. Action 12
 * only reports a cancel click. Action 11 reports agreement, ticks the agreement box and submits
 * the same phone login as the click listener, and any other action has no effect.
 */
package com.torbedor.iReader.account.Login.ui;

import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class PhoneLoginDialogListener implements IDefaultFooterListener {

    public final PhoneLoginClickListener phoneLoginListener;

    public PhoneLoginDialogListener(PhoneLoginClickListener phoneLoginClickListener) {
        phoneLoginListener = phoneLoginClickListener;
    }

    @Override
    public void onEvent(int action, Object object) {
        // This returns before the presenter checks, so the cancel is reported even after the page
        // has gone.
        if (action == 12) {
            LoginModel.reportCancelClick();
            return;
        }
        if (LoginViewPcode.getPresenter(phoneLoginListener.pcodeView) == null)
            return;
        if (LoginViewPcode.getPresenter(phoneLoginListener.pcodeView).isViewAttached()) {// 页面已关闭时不再处理
            // Agreement is acted on only while the presenter still holds its view and that view
            // still has an activity.
            if (LoginViewPcode.getPresenter(phoneLoginListener.pcodeView).getView().getActivity() != null) {
                if (action == 11) {
                    LoginModel.reportAgreeClick();
                    // With the box ticked, a later tap on the login button submits straight away
                    // without the dialog.
                    LoginViewPcode.getAgreementCheckBox(phoneLoginListener.pcodeView).setChecked(true);
                    if (null != LoginViewPcode.getLoginListener(phoneLoginListener.pcodeView))
                        LoginViewPcode.getLoginListener(phoneLoginListener.pcodeView).onSubmit(LoginType.Phone,
                                LoginViewPcode.getPhoneInput(phoneLoginListener.pcodeView).getInputText().toString(),
                                LoginViewPcode.getPcodeEdit(phoneLoginListener.pcodeView).getText().toString());
                }
            }
        }
    }
}
