package com.wellatro.network.exception;

import android.text.TextUtils;

import unnamed.ErrorMessages;

/**
 * The server answered, but with a non-zero code. errorCode is that code; status, reason (the
 * message shown to the user), url (the API's path) and content (the raw answer, for callers that
 * read more fields out of it) come from the answer when there is one. Unchecked, so that it passes
 * the converters' IOException handlers unchanged and reaches the subscriber as it is.
 */
public class ApiException extends RuntimeException {

    public final int errorCode;
    public String status;
    public String reason;
    public String url;
    public String content;

    public ApiException(int errorCode) {
        this(errorCode, ErrorMessages.getMessage(errorCode));
    }

    public ApiException(int errorCode, String reason) {
        super(reason);
        this.errorCode = errorCode;
        this.reason = reason;
    }

    public ApiException(int errorCode, String status, String reason, String url, String content) {
        super(TextUtils.isEmpty(reason) ? ErrorMessages.getMessage(errorCode) : reason);
        this.errorCode = errorCode;
        this.status = status;
        this.reason = reason;
        this.url = url;
        this.content = content;
    }
}
