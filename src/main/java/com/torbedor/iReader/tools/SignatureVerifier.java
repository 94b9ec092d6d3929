package com.torbedor.iReader.tools;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

/**
 * Checks the server's signature (SHA1withRSA, Base64) of a text against its public key. Anything
 * that can't be checked counts as forged.
 */
public class SignatureVerifier {

    public static boolean verify(String data, String signature, String publicKey) {
        if (data == null || signature == null || publicKey == null) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(RsaCore.publicKey(publicKey));
            sig.update(data.getBytes(StandardCharsets.UTF_8));
            byte[] raw = BASE64.decode(signature);
            return raw != null && sig.verify(raw);
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }
}
