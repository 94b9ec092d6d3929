package com.wellatro.account.api.request;

/**
 * Asks for an SMS login code for mobile with its country code.
 */
public class GetMobileCodeRequest extends AccountRequest {

    public GetMobileCodeRequest(String countryCode, String mobile) {
        putEncoded("country_code", countryCode);
        putEncoded("mobile", mobile);
    }
}
