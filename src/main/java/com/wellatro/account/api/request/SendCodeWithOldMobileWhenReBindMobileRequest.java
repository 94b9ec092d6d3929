package com.wellatro.account.api.request;

/**
 * Asks for an SMS code on the old mobile before it is replaced.
 */
public class SendCodeWithOldMobileWhenReBindMobileRequest extends AccountRequest {

    public SendCodeWithOldMobileWhenReBindMobileRequest(String oldMobile) {
        putEncoded("old_mobile", oldMobile);
    }
}
