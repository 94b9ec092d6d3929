package com.ximalaya.ting.android.opensdk.auth.model;

/*
 * Stand-in for the Ximalaya open SDK's XmlyAuth2AccessToken: an OAuth2 token of a Ximalaya
 * account: the token, refresh token, the account's uid and when it expires (epoch ms).
 */
public class XmlyAuth2AccessToken {
    private String token;
    private String refreshToken;
    private String uid;
    private long expiresAt;

    public XmlyAuth2AccessToken() {
    }

    public XmlyAuth2AccessToken(String token, String refreshToken, String uid, long expiresAt) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.uid = uid;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /** Whether a token is held that has not expired yet. */
    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && expiresAt > System.currentTimeMillis();
    }
}
