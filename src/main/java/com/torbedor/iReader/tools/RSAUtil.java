package com.torbedor.iReader.tools;

/**
 * Same as {@link RsaUtils#encrypt(String, String)} (used by the platform login).
 */
public class RSAUtil {

    public static String encrypt(String data, String publicKey) throws Exception {
        return RsaUtils.encrypt(data, publicKey);
    }
}
