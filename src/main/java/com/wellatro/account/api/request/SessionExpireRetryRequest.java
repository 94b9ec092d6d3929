package com.wellatro.account.api.request;

/**
 * Logs in again after the session expired (user/login), with the stored user name and password.
 */
public class SessionExpireRetryRequest extends AccountRequest {

    public SessionExpireRetryRequest(String username, String password) {
        putEncoded("username", username);
        putEncoded("password", password);
    }

    public SessionExpireRetryRequest syncAccountData(boolean sync) {
        putEncoded("sync_data", sync ? 1 : 0);
        return this;
    }
}
