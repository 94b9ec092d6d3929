package com.ximalaya.ting.android.opensdk.auth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;

/*
 * Stand-in for the Ximalaya open SDK's AccessTokenKeeper: keeps the account's OAuth2 token in
 * the SDK's preferences. No token is there until the app signs someone in and writes one.
 */
public final class AccessTokenKeeper {
    private static final String PREFS = "com_ximalaya_sdk_android";

    private AccessTokenKeeper() {
    }

    public static void writeAccessToken(Context context, XmlyAuth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putString("refresh_token", token.getRefreshToken())
                .putString("uid", token.getUid())
                .putLong("expires_at", token.getExpiresAt())
                .apply();
        AccessTokenManager.getInstanse().setAccessToken(token);
    }

    /** The stored token, or null when none is stored. */
    public static XmlyAuth2AccessToken readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("access_token", null);
        if (token == null) {
            return null;
        }
        XmlyAuth2AccessToken result = new XmlyAuth2AccessToken(token, prefs.getString("refresh_token", null),
                prefs.getString("uid", null), prefs.getLong("expires_at", 0));
        AccessTokenManager.getInstanse().setAccessToken(result);
        return result;
    }

    public static void clear(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
        AccessTokenManager.getInstanse().setAccessToken(null);
    }
}
