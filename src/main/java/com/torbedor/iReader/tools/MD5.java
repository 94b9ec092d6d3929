package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests of text, bytes, streams and files, and the hex form the reader's server uses.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Lower-case hex digest of the text's UTF-8 bytes. */
    public static String md5(String text) {
        return getMD5(text);
    }

    /** Digest of a file, or null when it can't be read. */
    public static byte[] md5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return digest(in);
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            FILE.close(in);
        }
    }

    public static String getMD5(String text) {
        return getMD5((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(byte[] data) {
        try {
            return getString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            LOG.e(e);
            return "";
        }
    }

    /** Hex digest of everything the stream gives (the stream is closed). */
    public static String fileMD5(InputStream in) {
        try {
            return getString(digest(in));
        } catch (Exception e) {
            LOG.e(e);
            return "";
        } finally {
            FILE.close(in);
        }
    }

    private static byte[] digest(InputStream in) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            md.update(buf, 0, n);
        }
        return md.digest();
    }

    /** Lower-case hex of the bytes. */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[data[i] & 0xF];
        }
        return new String(out);
    }

    /** Bytes of a digest given in hex, or in Base64 when the text is no hex. */
    public static byte[] getByte(String text) {
        if (text == null) {
            return null;
        }
        if (text.length() % 2 == 0 && text.matches("[0-9a-fA-F]*")) {
            byte[] out = new byte[text.length() / 2];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
            return out;
        }
        return BASE64.decode(text);
    }
}
