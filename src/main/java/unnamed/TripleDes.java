/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, using the key string's
 * bytes as the key and a fixed 8-byte IV. The string variants wrap the byte methods with Base642
 * encoding of the ciphertext. Each method swallows every exception and returns null instead.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDes {

    public static String transformation = "DESede/CBC/PKCS5Padding";
    
    public static byte[] encrypt(String key, byte[] source) {
    	byte[] result = null;
    	try {
    		// key.getBytes() uses the default charset; a byte length the provider rejects makes
    		// init throw, and null is returned.
    		SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "DESede");
    		IvParameterSpec iv = new IvParameterSpec(new byte[8]);
    		Cipher c = Cipher.getInstance(transformation);
    		c.init(Cipher.ENCRYPT_MODE, sk, iv);
    		result = c.doFinal(source);
		} catch (Exception e) {
		}
    	return result;
    }
    
    public static byte[] decrypt(String key, byte[] encryptedData) {
    	byte[] decryptedData = null;
    	try {
    		SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "DESede");
    		IvParameterSpec iv = new IvParameterSpec(new byte[8]);
    		Cipher c = Cipher.getInstance(transformation);
    		c.init(Cipher.DECRYPT_MODE, sk, iv);
    		decryptedData = c.doFinal(encryptedData);
		} catch (Exception e) {
		}
    	return decryptedData;
    }
    
    public static String encryptToString(String key, String source) {
    	String result = null;
    	try {
			// source.getBytes() uses the default charset; any exception, such as from a null
			// source, ends in null.
			byte[] content = encrypt(key, source.getBytes());
			result = Base642.encode(content);
		} catch (Exception e) {
		}
    	return result;
    }
    
    public static String decryptFromString(String key, String encryptedData) {
    	String result = null;
    	try {
			byte[] content = decrypt(key, Base642.decode(encryptedData));
			// A failed decrypt gives null bytes, so new String throws and null is returned; bytes
			// are read in the default charset.
			result = new String(content);
		} catch (Exception e) {
		}
    	return result;
    }
}
