/*
 * RSA-encrypts UTF-8 text with a base64 X.509 public key using PKCS#1 padding, in chunks small
 * enough for each cipher block. It returns the concatenated ciphertext blocks, or null after
 * logging any failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static byte[] encrypt(String plainText, String publicKey) {
        byte[] outputBuffer = null;
        ByteArrayOutputStream out = null;
        try {
            PublicKey key = createPublicKey("RSA", publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = plainText.getBytes("UTF-8");
            // PKCS#1 v1.5 padding uses 11 bytes of each block, so a 2048-bit key gives 256 - 11 =
            // 245 plaintext bytes per chunk.
            int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
            out = new ByteArrayOutputStream();
            // encrypt the data one cipher block at a time
            for (int i = 0; i < data.length; i += blockSize) {
                // The last chunk takes whatever is left; 600 bytes with a 2048-bit key go as 245,
                // 245 and 110 and give 3 × 256 = 768 output bytes.
                out.write(cipher.doFinal(data, i, data.length - i < blockSize ? data.length - i : blockSize));
            }
            // Empty text skips the loop and yields an empty array rather than null.
            outputBuffer = out.toByteArray();
        } catch (Exception e) {
            Logger2.logThrowable(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger2.logThrowable(e);
                }
            }
        }
        // Still null here if any step above threw.
        return outputBuffer;
    }

    public static PublicKey createPublicKey(String algorithm, String base64Key)
            throws NoSuchAlgorithmException, Exception {
        // The key string is base64-decoded into the X.509 SubjectPublicKeyInfo bytes that
        // KeyFactory expects.
        byte[] keyBytes = Base642.decode(base64Key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }
}
