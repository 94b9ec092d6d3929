package com.wellatro.account.api.request;

/**
 * Binds a WeChat account to the logged-in account (user/binding-wechat) with the WeChat token.
 */
public class BindWeChatRequest extends AccountRequest {

    public BindWeChatRequest(boolean isActive, int isNewUser, String sid, String accessToken, String expiresIn,
                             String openId) {
        putEncoded("active", isActive ? 1 : 0);
        putEncoded("new_user", isNewUser);
        putEncoded("sid", sid);
        putEncoded("access_token", accessToken);
        putEncoded("expires_in", expiresIn);
        putEncoded("openid", openId);
    }
}
