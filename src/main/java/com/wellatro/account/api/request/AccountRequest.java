package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the query maps of the account API (AccountApi). The API takes them with
 * encoded = true, so every value is URL-encoded here as it is put; null values are left out.
 */
public class AccountRequest extends QueryMap {

    /**
     * Puts value, URL-encoded; a null value leaves the key out.
     */
    public AccountRequest putEncoded(String key, Object value) {
        if (value != null) {
            String text = String.valueOf(value);
            try {
                text = URLEncoder.encode(text, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // utf-8 is always there; the raw text is kept otherwise
            }
            put(key, text);
        }
        return this;
    }
}
