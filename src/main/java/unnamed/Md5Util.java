/*
 * Computes message digests of strings and byte arrays and renders them as hex through HashUtil2;
 * the variants differ in how they treat failure.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String md5Hex(String s) {
        // Null input returns null instead of hashing.
        if (s == null) {
            return null;
        }
        return HashUtil2.toHex(md5BytesSafe(s));
    }

    public static String md5HexBytes(byte[] bytes) {
        // The algorithm name comes from HashUtil2.fromEncoded; a null result from digest is passed
        // as is to toHex.
        return HashUtil2.toHex(digest(bytes, HashUtil2.fromEncoded("ETUQ1")));
    }

    public static byte[] digest(byte[] data, String algorithm) {
        byte[] result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            result = digest.digest();
        } catch (Throwable e) {
            ErrorReporter3.reportError(e, "MD5", "gmb");
        }

        return result;
    }

    public static String md5Encoded(String s) {
        return HashUtil2.toHexString(md5BytesPrinting(s));
    }

    public static byte[] md5BytesSafe(String s) {
        // Starts as an empty array, so a failure yields zero bytes rather than null.
        byte[] ret = new byte[0];
        try {
            ret = md5Bytes(s);
        } catch (Throwable e) {
            ErrorReporter3.reportError(e, "MD5", "gmb");
        }
        return ret;
    }

    public static byte[] md5BytesPrinting(String s) {
        byte[] ret = new byte[0];
        try {
            ret = md5Bytes(s);
        } catch (Throwable e) {
            // Same as md5BytesSafe, except the failure is only printed, not reported.
            e.printStackTrace();
        }
        return ret;
    }

    public static byte[] md5Bytes(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (s == null) {
            return null;
        }

        MessageDigest digest = MessageDigest.getInstance(HashUtil2.fromEncoded("ETUQ1"));
        digest.update(HashUtil2.toBytes(s));
        return digest.digest();
    }
}
