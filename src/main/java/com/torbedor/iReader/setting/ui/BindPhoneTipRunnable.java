/*
 * Runnable that replaces the summary of the account safety fragment's bind-phone preference with
 * the bind-phone tip string. The preference is fetched from the fragment when run executes, not at
 * construction.
 */
package com.torbedor.iReader.setting.ui;

import android.annotation.SuppressLint;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

/**
 * 绑定手机提示信息
 */
public class BindPhoneTipRunnable implements Runnable {

    private final FragmentSettingAccountSafe fragment;

    public BindPhoneTipRunnable(FragmentSettingAccountSafe fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void run() {
        String tip = APP.getString(R.string.setting_bind_phone_tip);
        fragment.getBindPhonePreference().setSummary(tip);
    }
}
