package com.wellatro.account.api.request;

/**
 * Asks for an SMS login code for mobile (with its country code, e.g. "8613800000000"); vcode is
 * the image captcha the user typed when the server asked for one, else null.
 */
public class GetMobileCodeRequest extends AccountRequest {

    public GetMobileCodeRequest(String mobile, String vcode) {
        putEncoded("mobile", mobile);
        putEncoded("vcode", vcode);
    }
}
