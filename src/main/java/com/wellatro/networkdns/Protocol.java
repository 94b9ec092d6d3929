package com.wellatro.networkdns;

import android.text.TextUtils;

import java.io.IOException;

public enum Protocol {
    HTTP_1_1("http://"),
    HTTP_2("http2://"),
    HTTP_S("https://");

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    public final String protocol;

    public static Protocol get(String protocol) throws IOException {
        // A null or empty string is rejected with an IOException.
        if (TextUtils.isEmpty(protocol))
            throw new IOException("Unexpected protocol: " + protocol);

        if (protocol.startsWith("http2")) {
            return HTTP_2;
        }

        if (protocol.startsWith("https")) {
            return HTTP_S;
        }

        if (protocol.startsWith("http")) {
            return HTTP_1_1;
        }

        throw new IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
