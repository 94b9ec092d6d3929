/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Returns an
 * empty string if no MD5 MessageDigest is available.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util2 {

    public static String md5Hex(String src) throws Exception {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            return "";
        }
        byte[] b = messageDigest.digest(src.getBytes("UTF-8"));
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int a = b[i];
            // Bytes are signed, so 256 is added to negative ones (-1 becomes 255). Values under 16
            // get a leading zero, so every byte yields exactly two digits.
            if (a < 0)
                a += 256;
            if (a < 16)
                buffer.append("0");
            buffer.append(Integer.toHexString(a));
        }
        return buffer.toString();
    }

}
