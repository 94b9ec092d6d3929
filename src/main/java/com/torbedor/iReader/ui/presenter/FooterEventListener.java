/*
 * Relays a dialog footer event back to its ForgetPwdPresenter: when the event code is 11, it
 * starts a phone login on the presenter's login model for the stored phone number.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class FooterEventListener implements IDefaultFooterListener {
    public final ForgetPwdPresenter presenter;

    public FooterEventListener(ForgetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(int what, Object obj) {
        boolean contact = what == 11;
        if (contact) {
            ForgetPwdPresenter.getLoginModel(presenter).startPhoneLogin(ForgetPwdPresenter.getPhone(presenter), 0, false);
        }
    }
}
