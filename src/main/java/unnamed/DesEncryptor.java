/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding, using a key and IV built from
 * string bytes. The ciphertext is Base64-encoded without line breaks, and that text is then
 * URL-encoded.
 */
package unnamed;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {

    public static String encrypt(String str) {
        try {
            String secretKey = "";
            DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
            SecretKey key = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] data = str.getBytes("utf-8");
            byte[] enc = cipher.doFinal(data);
            String s = new String(Base64.encode(enc, Base64.NO_WRAP));
            return URLEncoder.encode(s);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns the plain input unchanged, so callers get a string back in
            // every case rather than an exception.
            return str;
        }
    }
}
