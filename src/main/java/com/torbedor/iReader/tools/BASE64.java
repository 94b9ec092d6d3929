package com.torbedor.iReader.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 (standard alphabet, no line breaks) for the reader's tokens and keys.
 */
public class BASE64 {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return text == null ? null : encode(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The decoded bytes, or null for text that is no Base64. */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LOG.e(e);
            return null;
        }
    }
}
