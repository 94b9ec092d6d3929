/*
 * Maps URL scheme prefixes to HTTP transport kinds: each constant carries its prefix, `toString`
 * returns it, and `get` resolves a scheme string back to a constant.
 */
package com.wellatro.news.api.networkmanager.data;

import android.text.TextUtils;

import java.io.IOException;

/**
 * indicates protocols used for HTTP transport
 */
public enum Protocol {
    HTTP_1_1("http://"), //http 1.1
    HTTP_2("http2://"), // http/2
    HTTP_S("https://"), // use secure http protocol;

    ;

    Protocol(String protocolPrefix) {
        this.protocol = protocolPrefix;
    }

    // http:// , http2:// , https://
    public final String protocol;

    /**
     * The checks run from most to least specific because both "https" and "http2" also start with
     * "http"; empty or null input, or any other scheme, raises `IOException`.
     */
    public static Protocol get(String protocol) throws IOException {
        if (TextUtils.isEmpty(protocol)) {
            throw new IOException("Unexpected protocol: " + protocol);
        }

        if (protocol.startsWith("http2")) {
            return HTTP_2;
        }

        if (protocol.startsWith("https")) {
            return HTTP_S;
        }

        if (protocol.startsWith("http")) { // http default
            return HTTP_1_1;
        }

        throw new IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
