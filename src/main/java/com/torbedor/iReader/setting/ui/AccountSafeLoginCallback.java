/*
 * Callback for the user-info query on the account safety screen. It shows a progress dialog while
 * the query runs. When the result arrives, it reads the phone number from the returned Bundle to
 * decide whether a phone is bound. It then either shows that number or refreshes the fragment's
 * bind state.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.UserInfoListener;
import com.torbedor.iReader.app.APP;

/**
 * 查询绑定手机回调
 */
public class AccountSafeLoginCallback implements UserInfoListener {

    private final FragmentSettingAccountSafe fragment;

    public AccountSafeLoginCallback(FragmentSettingAccountSafe fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void onResult(boolean isLoginSuccess, Object data) {
        // UserInfoFetcher hands over the user info as a Bundle.
        Bundle args = (Bundle) data;
        APP.hideProgressDialog();
        String text;
        // A failed query and an empty phone number both mark the phone as unbound, and the text
        // becomes the bind-phone tip.
        if(isLoginSuccess){
            text = args.getString("phone");
            if (TextUtils.isEmpty(text)) {
                fragment.setPhoneBound(false);
                text = APP.getString(R.string.setting_bind_phone_tip);
            } else {
                fragment.setPhoneBound(true);
            }
        } else {
            fragment.setPhoneBound(false);
            text = APP.getString(R.string.setting_bind_phone_tip);
        }
        // This reads back the flag just set: a bound phone shows its number as a message, and an
        // unbound one only refreshes the bind state.
        if(fragment.isPhoneBound()){
            fragment.showMessage(text);
        } else {
            fragment.refreshBindState();
        }
    }

}
