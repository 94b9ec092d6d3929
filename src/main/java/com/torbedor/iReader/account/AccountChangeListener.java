/*
 * Answers the hooks around an account switch. Before a change it allows the switch on every path.
 * After a change from a non-null old user name to a different one, it sets KEY_CLOUD_SYNC_GUIDE to
 * true so the cloud-sync guide can be shown.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;

/**
 * 账号变更监听器实现
 * 处理账号切换相关的回调事件
 */
public class AccountChangeListener implements IAccountChangeCallback {

    public final AccountLoginHelper owner;

    public AccountChangeListener(AccountLoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onAfterAccountChange(String oldUserName, String newUserName) {
        // 如果旧账号不为空且与新账号不同，设置云同步引导标记
        if (oldUserName != null && !oldUserName.equals(newUserName)) {
            SPHelper.getInstance().setBoolean("KEY_CLOUD_SYNC_GUIDE", true);
        }
        // Returns false in every case, so the preference write above is this method's only effect.
        return false;
    }

    @Override
    public boolean onBeforeAccountChange(String oldUserName, String newUserName) {
        if (TextUtils.isEmpty(oldUserName)) {
            return true;
        }
        if (oldUserName.equals(newUserName)) {
        }
        return true;
    }

}
