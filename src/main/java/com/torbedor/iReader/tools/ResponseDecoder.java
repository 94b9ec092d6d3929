package com.torbedor.iReader.tools;

import java.nio.charset.StandardCharsets;

/**
 * Opens answers that come packed (Base64 of gzip); plain answers pass unchanged.
 */
public class ResponseDecoder {

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            return text;
        }
        byte[] raw = BASE64.decode(t);
        byte[] unpacked = raw == null ? null : CryptoUtils.decode(raw);
        return unpacked == null ? text : new String(unpacked, StandardCharsets.UTF_8);
    }
}
