package com.torbedor.iReader.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Opens data the server encrypted with its private key, using its public key: digests of
 * plug-ins and their meta files. A wrong key or forged data throws.
 */
public class RsaHelper {

    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return RsaCore.run(Cipher.DECRYPT_MODE, RsaCore.publicKey(publicKey), data);
    }

    /** Base64 text in, UTF-8 text out. */
    public static String decryptByPublicKey(String base64Data, String publicKey) throws Exception {
        return new String(decryptByPublicKey(BASE64.decode(base64Data.trim()), publicKey), StandardCharsets.UTF_8);
    }
}
