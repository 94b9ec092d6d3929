package com.wellatro.account.api.request;

/**
 * Logs in with user name and (hashed) password (user/login). syncAccountData asks the server to
 * send the account's data (channels, settings) with the answer; vcode is the image captcha when
 * the server asked for one.
 */
public class CreditsLoginRequest extends AccountRequest {

    public CreditsLoginRequest(String username, String password) {
        putEncoded("username", username);
        putEncoded("password", password);
    }

    public CreditsLoginRequest syncAccountData(boolean sync) {
        putEncoded("sync_data", sync ? 1 : 0);
        return this;
    }

    public CreditsLoginRequest setVcode(String vcode) {
        putEncoded("vcode", vcode);
        return this;
    }
}
