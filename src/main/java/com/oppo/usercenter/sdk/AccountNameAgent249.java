package com.oppo.usercenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.usercenter.sdk.helper.AccountPrefUtils;

/**
 * User center 2.4.9 to 2.9.9: whether the signed-in account still goes by {@code oldName}, read
 * from the user center's preferences.
 */
final class AccountNameAgent249 {

    private AccountNameAgent249() {
    }

    static AccountResult getAccountFromSP(Context context, String oldName) {
        return compare(oldName, AccountPrefUtils.getNameByProvider(context));
    }

    /**
     * The answer for an account whose name is now {@code current}: still the old name means it
     * must be bound (the bind page may open); another name means it is bound already; no account
     * is a failure (30001002).
     */
    static AccountResult compare(String oldName, String current) {
        AccountResult result = new AccountResult();
        result.setOldUserName(oldName);
        if (TextUtils.isEmpty(current)) {
            result.setResultCode(30001002);
            result.setResultMsg("no account");
            return result;
        }
        result.setResultCode(30001001);
        result.setResultMsg("success");
        result.setNewUserName(current);
        boolean sameName = current.equals(oldName);
        result.setNeedBind(sameName);
        result.setCanJump2Bind(sameName);
        result.setBound(!sameName);
        return result;
    }
}
