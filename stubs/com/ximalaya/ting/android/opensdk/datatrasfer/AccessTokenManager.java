package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;

/*
 * Stand-in for the Ximalaya open SDK's AccessTokenManager (getInstanse, sic): the token of the
 * account signed in to Ximalaya, in memory. Nobody is signed in until a token is set.
 */
public class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    private volatile TokenModel tokenModel = new TokenModel(null, null);

    /** The current token and the account's uid on Ximalaya's side ("third" uid). */
    public static class TokenModel {
        private final String accessToken;
        private final String thirdUid;

        TokenModel(String accessToken, String thirdUid) {
            this.accessToken = accessToken;
            this.thirdUid = thirdUid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getThirdUid() {
            return thirdUid;
        }
    }

    public static AccessTokenManager getInstanse() {
        return INSTANCE;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setAccessToken(XmlyAuth2AccessToken token) {
        tokenModel = token == null ? new TokenModel(null, null) : new TokenModel(token.getToken(), token.getUid());
    }

    public boolean hasLogin() {
        return tokenModel.getAccessToken() != null;
    }
}
