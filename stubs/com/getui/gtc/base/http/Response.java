package com.getui.gtc.base.http;

import java.util.List;
import java.util.Map;

/*
 * Stand-in for Getui GTC's http Response: the status, headers and body of an answer.
 */
public final class Response {
    private final int code;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    Response(int code, Map<String, List<String>> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
