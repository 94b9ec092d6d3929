/*
 * Encrypts and decrypts strings with DES, using the raw bytes of a password string as the key and
 * carrying ciphertext as Base64 text through Base642. encrypt and decrypt both delegate to crypt,
 * which uses the mode to choose how the input is decoded and how the output is encoded.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public static String encrypt(String name, String passwd) {
        return crypt(Cipher.ENCRYPT_MODE, name, passwd);
    }

    public static String decrypt(String name, String passwd) {
        return crypt(Cipher.DECRYPT_MODE, name, passwd);
    }

    public static String crypt(int opmode, String data, String passwd) {
        String ret = null;
        try {
            SecretKeySpec key = new SecretKeySpec(passwd.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(opmode, key);

            byte[] nameByte;
            if (opmode == Cipher.DECRYPT_MODE)
                nameByte = Base642.decode(data);
            else
                nameByte = data.getBytes("UTF-8");

            byte[] viperBlock = cipher.doFinal(nameByte);
            if (opmode == Cipher.DECRYPT_MODE)
                ret = new String(viperBlock);
            else
                ret = Base642.encode(viperBlock);
        } catch (Exception e) {
            // Any exception, for example from key setup, Base64 decoding or doFinal, is logged and
            // leaves ret null, so callers receive null.
            Logger2.logThrowable(e);
        }
        return ret;
    }
}
