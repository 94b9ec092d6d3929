/*
 * Reacts to the result of an account bind. On success it logs both values and stores the user name
 * under KEY_UID in shared preferences. On error it only logs the code and message.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.LOG;

/**
 * 账号绑定回调实现
 */
public class AccountBindCallback implements AccountLoginHelper.AccountCallback {

    public final Account account;

    public AccountBindCallback(Account account) {
        this.account = account;
    }

    @Override
    public void onTokenReceived(String user_name, String nick_name) {
        LOG.e("onBindSuccess uid "+user_name+"ireaderId"+nick_name);

        // 保存 UID
        SPHelper.getInstance().setString("KEY_UID", user_name);

    }

    @Override
    public void onError(int error_code, String error_msg) {
        LOG.e("onBindFailed code "+error_code+"msg"+error_msg);

    }
}
