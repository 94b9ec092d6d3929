package com.torbedor.iReader.tools;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the reader's servers' public keys (X.509, Base64): block-wise encryption and
 * "decryption" of what the server signed with its private key (PKCS#1 padding). Shared by
 * {@link RsaUtils}, {@link RSAUtil}, {@link RsaHelper} and {@link CryptoUtil}.
 */
final class RsaCore {

    private RsaCore() {
    }

    static PublicKey publicKey(String base64Key) throws Exception {
        byte[] der = BASE64.decode(base64Key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    /** Runs the data through the cipher in blocks of the key's size. */
    static byte[] run(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }
}
