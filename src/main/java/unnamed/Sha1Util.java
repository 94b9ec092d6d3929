/*
 * Returns the SHA-1 hash of a string's UTF-8 bytes as lowercase hex, two characters per byte, so
 * 40 characters in all. Empty input and any exception give null.
 */
package unnamed;

import java.security.MessageDigest;

public final class Sha1Util {
    public static String sha1(String text) {
        String result;
        try {
            if (StringUtils2.isEmpty(text)) {
                return result = null;
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < hash.length; ++i) {
                builder.append(String.format("%02x", hash[i]));
            }

            result = builder.toString();
        } catch (Exception e) {
            return null;
        }

        return result;
    }
}
