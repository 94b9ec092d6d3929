package com.oppo.usercenter.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import unnamed.LoginResult;

/**
 * Reads the signed-in account from user center 3.0 to 3.1x, which keeps it in its own shared
 * preferences ("usercenter_account": accountName, authToken), opened through the user center's
 * package context.
 */
public final class AccountPrefUtils {
    private static final String PREFS = "usercenter_account";
    private static final String KEY_NAME = "accountName";
    private static final String KEY_TOKEN = "authToken";

    private AccountPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        try {
            Context uc = context.createPackageContext(AccountHelper.USER_CENTER_PKG, Context.CONTEXT_IGNORE_SECURITY);
            return uc.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            return null;
        }
    }

    public static String getNameByProvider(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? "" : prefs.getString(KEY_NAME, "");
    }

    public static String getTokenByProvider(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? "" : prefs.getString(KEY_TOKEN, "");
    }

    /**
     * The signed-in account as a sign-in answer: 30001001 with name and token, or 30001002 when
     * nobody is signed in. {@code appCode} is not needed for this user-center version.
     */
    public static LoginResult getUserEntity(Context context, String appCode) {
        String name = getNameByProvider(context);
        String token = getTokenByProvider(context);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(token)) {
            return new LoginResult(30001002, "fail", "", "");
        }
        return new LoginResult(30001001, "success", name, token);
    }
}
