package com.wellatro.account.api.request;

/**
 * Binds mobile with the SMS code session; password and inviteCode go along when the user set them.
 */
public class VerifyCodeWhenBindMobileRequest extends AccountRequest {

    public VerifyCodeWhenBindMobileRequest(String mobile, String verificationSessionId, String password, String inviteCode) {
        putEncoded("mobile", mobile);
        putEncoded("session_id", verificationSessionId);
        putEncoded("password", password);
        putEncoded("invite_code", inviteCode);
    }
}
