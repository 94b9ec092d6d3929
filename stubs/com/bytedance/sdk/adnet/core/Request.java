package com.bytedance.sdk.adnet.core;

import java.util.Collections;
import java.util.Map;

/*
 * Stand-in for Pangle's adnet Request (a Volley-like request of the ad SDK; the SDK is not
 * served): what an app's IHttpStack reads to perform it. Methods: -1 deprecated GET-or-POST,
 * 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    private int timeoutMs = 10000;

    protected Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /** Extra headers of the request (none by default). */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The body to send, or null for none. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
