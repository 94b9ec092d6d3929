/*
 * Encrypts data with a symmetric cipher whose key is rebuilt at run time from the keys table.
 * buildKeyInts decodes each entry into a big-endian int. intsToString swaps adjacent bits of each
 * int, rotates it left by its index and turns its four bytes into characters. encrypt uses that
 * string's bytes as the key, together with a shared IV that is filled lazily. encryptToString and
 * generateKey return hex text, and the encrypting and key-generating methods return null on
 * failure instead of throwing.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static byte[] iv;
    public static String[] keys = new String[] { "", "", "", "", "", "", "", ""};
    public static int[] cachedInts = null;

    public static String hashString(String input) {
        return StringHashUtil.hash(input);
    }

    public static int[] buildKeyInts() {
        if (cachedInts != null) {
            return cachedInts;
        }
        // ints has eight slots, so keys must hold at most eight entries.
        int[] ints = new int[8];
        for (int i = 0; i < keys.length; i++) {
            byte[] data = Encryptor.decode(keys[i]);
            // Each decoded entry must hold at least four bytes, and the first four are packed
            // big-endian; for example, bytes 0x01 0x02 0x03 0x04 give 0x01020304.
            int value = (data[3] & 0xff)
                    | (data[2] & 0xff) << 8
                    | (data[1] & 0xff) << 16
                    | (data[0] & 0xff) << 24;
            ints[i] = value;
        }
        return ints;
    }

    public static String generateKey() {
        SecureRandom secureRandom = new SecureRandom();
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(ConstantStrings.resolve(""));
            keyGenerator.init(128, secureRandom);
            SecretKey secretKey = keyGenerator.generateKey();
            byte[] rawKey = secretKey.getEncoded();
            return HexEncoder.encode(rawKey);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String encryptToString(String input) {
        try {
            byte[] bytes = input.getBytes("");
            byte[] encrypted = encrypt(bytes);
            return HexEncoder.encode(encrypted);
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data) {
        try {
            // The IV is resolved once and kept in the static field, so every later call reuses it.
            if (iv == null) {
                iv = ConstantStrings.resolve("").getBytes();
            }
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            final String s = intsToString(buildKeyInts());
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(s.getBytes(""), ConstantStrings.resolve(""));
            Cipher cipher = Cipher.getInstance(ConstantStrings.resolve(""));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String intsToString(int[] ints) {
        StringBuilder sb = new StringBuilder();
        if (ints != null) {
            for (int i = 0; i < ints.length; i++) {
                // Each int is bit-swapped and then rotated left by its position in the array, so
                // the same value at two positions yields different characters.
                sb.append(intToString(rotateLeft(permuteBits(ints[i]), i)));
            }
        }
        return sb.toString();
    }

    public static String intToString(int value) {
        char[] buffer = new char[4];
        for (int i = 0; i < 4; i++) {
            int shift = 4 - i - 1;
            // Byte i, counted from the low end, goes to slot 3 - i, so the most significant byte
            // comes first; for example, 0x41424344 gives chars 0x41, 0x42, 0x43, 0x44 in that
            // order.
            buffer[shift] = (char) (value >>> (i * 8) & 0xff);
            char currentChar = buffer[shift];
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < 32; j++) {
                builder.append((currentChar & (0x80000000 >>> j)) >>> (31 - j));
            }
        }
        return new String(buffer);
    }

    public static int rotateLeft(int value, int positions) {
        int mask = 0;
        for (int i = 0; i < positions; i++) {
            mask >>= 1;
            mask |= 0x80000000;
        }
        // The loop sets the top positions bits of mask. For positions 0, mask stays 0 and the
        // shift by 32 acts as a shift by 0 in Java, so the value comes back unchanged. Example:
        // 0x80000001 rotated by 1 gives 0x00000002 | 1 = 0x00000003.
        return value << positions | (value & mask) >>> 32 - positions;
    }

    // Swaps each pair of adjacent bits
    public static int permuteBits(int value) {
        int mask = 1;
        for (int i = 0; i < 15; i++) {
            mask <<= 2;
            mask |= 1;
        }
        // After the loop mask is 0x55555555, the even bits. Shifting evens up and odds down turns
        // 0b01 into 0b10 and 0x55555555 into 0xAAAAAAAA.
        return (value & mask) << 1 | (value & mask << 1) >>> 1;
    }
}
