package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-1 hashes (lower-case hex) the app signs its requests with: one value, or a key followed
 * by a value. Account passwords are sent as the hash of the lower-case user name followed by the
 * password, the request secret as the hash of the lower-case user name followed by the app id,
 * and the "tok" parameter as the hash of that secret. The other names are the ones callers use
 * for the same two functions.
 */
public final class HashUtil3 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HashUtil3() {
    }

    /** SHA-1 of the text (null counts as "") as lower-case hex. */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-1 is missing", e);
        }
    }

    /** SHA-1 of the key followed by the value, as lower-case hex. */
    public static String hash(String key, String value) {
        return hash((key == null ? "" : key) + (value == null ? "" : value));
    }

    // ---- the same two functions under the callers' names ----

    public static String hashPassword(String password) {
        return hash(password);
    }

    public static String hashToken(String secret) {
        return hash(secret);
    }

    public static String makeToken(String secret) {
        return hash(secret);
    }

    public static String toToken(String secret) {
        return hash(secret);
    }

    public static String generateToken(String secret) {
        return hash(secret);
    }

    public static String signSecret(String secret) {
        return hash(secret);
    }

    public static String sign(String text) {
        return hash(text);
    }

    public static String hashCredentials(String key, String value) {
        return hash(key, value);
    }

    public static String encode(String key, String value) {
        return hash(key, value);
    }

    public static String hashWithKey(String key, String value) {
        return hash(key, value);
    }

    public static String sign(String key, String value) {
        return hash(key, value);
    }
}
