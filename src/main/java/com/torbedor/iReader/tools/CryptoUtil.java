package com.torbedor.iReader.tools;

/**
 * Opens a payment order the server encrypted with its private key (Base64 text).
 */
public class CryptoUtil {

    public static String decrypt(String data, String publicKey) throws Exception {
        return RsaHelper.decryptByPublicKey(data, publicKey);
    }
}
