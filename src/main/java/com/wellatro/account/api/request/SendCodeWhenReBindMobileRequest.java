package com.wellatro.account.api.request;

/**
 * Asks for an SMS code to move the account from oldMobile to newMobile.
 */
public class SendCodeWhenReBindMobileRequest extends AccountRequest {

    public SendCodeWhenReBindMobileRequest(String oldMobile, String newMobile, String imageCaptcha, boolean resend) {
        putEncoded("old_mobile", oldMobile);
        putEncoded("mobile", newMobile);
        putEncoded("vcode", imageCaptcha);
        putEncoded("resend", resend);
    }
}
