/*
 * Builds an MD5 hash from chunks passed to update, and hexDigest returns it as lowercase hex while
 * resetting the digest. If MD5 is unavailable, update does nothing and hexDigest returns an empty
 * string.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public MessageDigest digest;

    public Md5Hasher() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void update(byte[] data, int len) {
        if (digest == null) {
            return;
        }
        digest.update(data, 0, len);
    }

    public String hexDigest() {
        if (digest == null) {
            return "";
        }
        byte[] messageDigest = digest.digest();
        BigInteger number = new BigInteger(1, messageDigest);
        // BigInteger drops leading zeros, so %32s left-pads with spaces, which then become '0'.
        String ret = String.format("%32s", number.toString(16));
        return ret.replace(' ', '0');
    }
}
