package com.torbedor.iReader.online.ui;

import android.webkit.CookieManager;

/**
 * A plain web page of the reader (help, agreements, account pages): an {@link ActivityOnlineBase}
 * for the intent's "url".
 */
public class ActivityWeb extends ActivityOnlineBase {

    /** Readies the web views of the reader: the store's pages keep their cookies (the login). */
    public static void init() {
        try {
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (Throwable e) {
            // no web view on this device
        }
    }
}
