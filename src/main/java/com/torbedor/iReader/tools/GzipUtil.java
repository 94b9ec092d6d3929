package com.torbedor.iReader.tools;

/**
 * gzip compression for uploads.
 */
public class GzipUtil {

    public static byte[] compress(byte[] data) {
        return CryptoUtils.encode(data);
    }
}
