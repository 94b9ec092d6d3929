package com.wellatro.account.api.request;

/**
 * Logs in with a third-party account (WeChat, QQ, Weibo, ...): its session id, access token,
 * the platform's id and when the token expires (user/login-other-account).
 */
public class ThirdPartyLoginRequest extends AccountRequest {

    public ThirdPartyLoginRequest(String sid, String accessToken, int thirdPartyId, String expiresIn) {
        putEncoded("sid", sid);
        putEncoded("access_token", accessToken);
        putEncoded("tp_id", thirdPartyId);
        putEncoded("expires_in", expiresIn);
    }

    public ThirdPartyLoginRequest syncAccountData(boolean sync) {
        putEncoded("sync_data", sync ? 1 : 0);
        return this;
    }

    /**
     * Platform specific extra data (for example the union id).
     */
    public ThirdPartyLoginRequest setThirdPartyExtraInfo(String extraInfo) {
        putEncoded("extra_info", extraInfo);
        return this;
    }

    public ThirdPartyLoginRequest setVcode(String vcode) {
        putEncoded("vcode", vcode);
        return this;
    }
}
