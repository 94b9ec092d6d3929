/*
 * Static helpers converting between binary digit strings, bytes, hex strings and MD5 hex digests;
 * md5 feeds md5Hex, which hashes with MessageDigest and formats the digest through toHex.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Hex、二进制字符串与 MD5 的转换工具类
 */
public class HexMd5Util {

    static {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * 将字节二进制字符串转换为字节
     *
     * @param bStr
     * @return
     */
    public static byte binaryStringToByte(String bStr) {

        // Null or a length other than 4 or 8 gives 0. Eight digits are read as two's complement:
        // "10000000" parses to 128 and becomes 128 - 256 = -128, while four digits give 0 to 15.
        // Any character other than 0 or 1 makes parseInt throw NumberFormatException.
        if (bStr == null) {
            return 0;
        }

        int length = bStr.length();
        if (length != 4 && length != 8) {
            return 0;
        }

        int result = 0;
        if (length == 8) {
            if (bStr.charAt(0) == '0') {
                // 正数
                result = Integer.parseInt(bStr, 2);
            } else {
                // 负数
                result = Integer.parseInt(bStr, 2) - 256;
            }
        } else {
            result = Integer.parseInt(bStr, 2);
        }

        return (byte) result;
    }

    public static int toUnsignedInt(Byte b) {
        // Masking drops sign extension: a Byte of -1 becomes 255.
        return b & 0xFF;
    }

    /**
     * 计算字符串的 MD5 Hex 字符串（小写）
     *
     * @param sourceStr
     * @return
     */
    public static String md5(String sourceStr) {
        // getBytes uses the platform default charset, so non-ASCII input can hash differently
        // where the default differs.
        return md5Hex(sourceStr.getBytes());
    }

    /**
     * 创建MD5的MessageDigest对象，利用该参数计算得到最后的MD5 Hex字符串
     *
     * @param lpBuf
     * @return 返回MD5 Hex字符串（小写），失败时返回null
     */
    public static String md5Hex(byte[] lpBuf) {

        byte[] digestBytes = null;

        try {

            MessageDigest messagedigest = MessageDigest.getInstance("MD5");

            digestBytes = messagedigest.digest(lpBuf);

            // Any exception ends in a null return rather than propagating.
            return toHex(digestBytes);

        } catch (Exception exception) {
        }

        return null;
    }

    /**
     * 将byte字节数组转换为小写Hex字符串
     *
     * @param b
     * @return
     */
    public static String toHex(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (byte b1 : b) {
            String hexString = Integer.toHexString(b1 & 0xFF);
            // Pads single-digit values so each byte takes two characters: 0x0A gives "a", written
            // as "0a".
            if (hexString.length() == 1) {
                builder.append("0").append(hexString);
            } else
                builder.append(hexString);
        }
        return builder.toString();
    }

    /**
     * 将Hex字符串转换为byte字节数组
     *
     * @param hexString
     * @return
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] null_bytes = null;
        if (hexString == null || hexString.equals("")) {
            return null_bytes;
        }
        // Uppercasing lets lowercase digits match the lookup table: "1f" becomes 1 << 4 | 15 = 31.
        // With an odd length the last character is ignored.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] r = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            r[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
        }
        return r;
    }

    /**
     * 将Hex字符转换为byte
     *
     * @param c
     * @return
     */
    public static byte hexCharToByte(char c) {
        // Returns the index in the digit table, 0 to 15 for 0-9 and A-F; any other character gives
        // -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
