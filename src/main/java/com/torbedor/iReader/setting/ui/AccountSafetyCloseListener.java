/*
 * Click listener that finishes the account-and-safety activity, closing that screen when its close
 * view is tapped.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

/**
 * 关闭“帐号与安全”页面监听
 */
public class AccountSafetyCloseListener implements View.OnClickListener {
    private final ActivitySettingAccountSafety activity;

    public AccountSafetyCloseListener(ActivitySettingAccountSafety activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

}
