package com.getui.gtc.base.http;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Getui GTC's http Request (Getui's common component is not served): a URL, a
 * method, headers and a body, made with its Builder.
 */
public final class Request {
    final String url;
    final String method;
    final Map<String, String> headers;
    final byte[] body;

    Request(Builder b) {
        this.url = b.url;
        this.method = b.method;
        this.headers = new HashMap<>(b.headers);
        this.body = b.body;
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new HashMap<>();
        private byte[] body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /** Sets the headers (the map replaces those set before). */
        public Builder headers(Map<String, String> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
