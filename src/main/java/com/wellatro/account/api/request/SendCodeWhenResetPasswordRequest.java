package com.wellatro.account.api.request;

/**
 * Asks for a verification code by SMS to reset the password of the account of mobile (user/reset-password).
 */
public class SendCodeWhenResetPasswordRequest extends AccountRequest {

    public SendCodeWhenResetPasswordRequest(String mobile) {
        putEncoded("mobile", mobile);
    }
}
