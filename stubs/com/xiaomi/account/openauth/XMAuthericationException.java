package com.xiaomi.account.openauth;

/*
 * Stand-in for Xiaomi account OAuth's XMAuthericationException (sic; the SDK is not served): the
 * OAuth flow failed.
 */
public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }

    public XMAuthericationException(Throwable cause) {
        super(cause);
    }
}
