package com.wellatro.account.api.request;

/**
 * Checks the SMS code sent to the old mobile before it is replaced.
 */
public class VerifyCodeWithOldMobileWhenBindMobileRequest extends AccountRequest {

    public VerifyCodeWithOldMobileWhenBindMobileRequest(String oldMobile, String code) {
        putEncoded("old_mobile", oldMobile);
        putEncoded("code", code);
    }
}
