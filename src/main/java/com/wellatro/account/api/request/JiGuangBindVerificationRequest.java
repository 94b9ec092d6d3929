package com.wellatro.account.api.request;

/**
 * Binds the phone number verified by the operator one-tap login (token) to the account.
 */
public class JiGuangBindVerificationRequest extends AccountRequest {

    public JiGuangBindVerificationRequest(String token, boolean enabled) {
        putEncoded("token", token);
        putEncoded("enable", enabled);
    }
}
