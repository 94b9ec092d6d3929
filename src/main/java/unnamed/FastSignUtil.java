/*
 * Builds a signature by hashing the input once, prefixing that digest's hex with a certificate id,
 * hashing it with SHA-1 and then rehashing the SHA-1 hex text 999 more times. Each round reuses
 * one buffer: SHA-1 writes its 20 bytes into the front of the 40-byte hex buffer and
 * bytesToHexInPlace spreads them back to 40 hex characters. Any failure is logged and gives null.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FastSignUtil {
    public static final byte[] HEX_DIGITS = {};

    /**
     * Return sign of originString
     */
    public static String sign(String certId, String originString) {
        byte[] digest = null;
        try {
            MessageDigest digester = MessageDigest
                    .getInstance("");
            digest = digester.digest(originString.getBytes());
        } catch (NoSuchAlgorithmException nsae) {
            Log.e("FastJavaSignUtil", "MD5 aglorithm not support");
            return null;
        } catch (Exception e1) {
            Log.e("FastJavaSignUtil", "Generate digest failed.");
            return null;
        }

        String hexd5String = certId + bytesToHex(digest);
        try {
            MessageDigest sha1Digester = MessageDigest
                    .getInstance("sha-1");
            digest = sha1Digester.digest(hexd5String.getBytes());
            byte[] hexByte = bytesToHex(digest).getBytes();
            // The 999 loop rounds plus the SHA-1 above make 1000 SHA-1 rounds in all.
            for (int i = 0; i < 999; i++) {
                sha1Digester.reset();
                sha1Digester.update(hexByte, 0, hexByte.length);
                // the digest is written into the front half of hexByte, then expanded to hex in place
                sha1Digester.digest(hexByte, 0, hexByte.length);
                if (!bytesToHexInPlace(hexByte)) {
                    Log.e("FastJavaSignUtil", "Convert to hex error");
                    return null;
                }
            }
            return new String(hexByte);
        } catch (NoSuchAlgorithmException nsae) {
            Log.e("FastJavaSignUtil", "MD5 aglorithm not support");
            return null;
        } catch (Exception e1) {
            Log.e("FastJavaSignUtil", "Generate digest failed.");
            return null;
        }
    }

    public static boolean bytesToHexInPlace(byte[] bytes) {
        // Needs an even length of at least 2, since the first half is read as raw bytes and the
        // whole array receives their hex.
        if (bytes.length % 2 == 1 || bytes.length < 2)
            return false;
        // Goes from the last input byte down so each byte is read before its output slots 2j and
        // 2j+1 overwrite it; for j of 1 or more those slots lie above j.
        for (int j = bytes.length / 2 - 1; j >= 0; j--) {
            int v = bytes[j] & 0xFF;
            bytes[j * 2] = HEX_DIGITS[v >>> 4];
            bytes[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return true;
    }

    /**
     * Lowercase hex, two characters per byte with zero padding: byte 0x0A gives "0a", byte 0xFF
     * gives "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (byte b : bytes) {
            int i = b & 0xFF;
            String hex = Integer.toHexString(i);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            result += hex;
        }
        return result;
    }
}
