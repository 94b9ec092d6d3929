package com.wellatro.account.api.request;

/**
 * Logs in (or registers) with mobile and the SMS code; vcode is the image captcha when one was asked for.
 */
public class MobileFastLoginRequest extends AccountRequest {

    public MobileFastLoginRequest(String mobile, String code, String vcode) {
        putEncoded("mobile", mobile);
        putEncoded("code", code);
        putEncoded("vcode", vcode);
    }
}
