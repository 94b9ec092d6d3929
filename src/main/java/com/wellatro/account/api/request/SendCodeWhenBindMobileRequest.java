package com.wellatro.account.api.request;

/**
 * Asks for an SMS code to bind mobile to the account; uuid identifies the image captcha session, resend marks a repeated request.
 */
public class SendCodeWhenBindMobileRequest extends AccountRequest {

    public SendCodeWhenBindMobileRequest(String mobile, String uuid, boolean resend) {
        putEncoded("mobile", mobile);
        putEncoded("uuid", uuid);
        putEncoded("resend", resend);
    }
}
