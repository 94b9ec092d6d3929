package com.torbedor.iReader.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Encrypts a short secret (a session key) for the server with its public key; Base64 out.
 */
public class RsaUtils {

    public static String encrypt(String data, String publicKey) throws Exception {
        return BASE64.encode(RsaCore.run(Cipher.ENCRYPT_MODE, RsaCore.publicKey(publicKey), data.getBytes(StandardCharsets.UTF_8)));
    }
}
