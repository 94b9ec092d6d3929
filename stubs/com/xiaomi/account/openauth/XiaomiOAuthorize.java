package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

/*
 * Stand-in for Xiaomi account OAuth's XiaomiOAuthorize (a sign-in SDK, not served). It signs
 * nobody in: without the Xiaomi account app no authorisation can be asked for, so each future
 * fails with XMAuthericationException.
 */
public class XiaomiOAuthorize {
    private String appId;
    private String redirectUrl;
    private int[] scopes;

    public XiaomiOAuthorize setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scopes) {
        this.scopes = scopes;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return () -> {
            throw new XMAuthericationException("Xiaomi account authorisation is not available (app " + appId + ")");
        };
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, String appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        return () -> {
            throw new XMAuthericationException("Xiaomi open API " + path + " is not available");
        };
    }
}
