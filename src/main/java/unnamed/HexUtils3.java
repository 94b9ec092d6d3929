/*
 * Encodes bytes as hex text, high nibble first, and can split the output into dash-separated
 * groups of groupSize bytes.
 */
package unnamed;

public class HexUtils3 {
    public static final char[] HEX_DIGITS = {};

    public static String toHex(byte[] value) {
        return toGroupedHex(value, 0);
    }

    public static String toGroupedHex(byte[] value, int groupSize) {
        int length = value.length;
        // Sizes the buffer at two chars per byte plus one per full group. For example, 3 bytes
        // with groupSize 2 give 6 + 1 = 7 chars for "xxxx-xx"; a groupSize of 0 or less adds no
        // dashes.
        char[] hex = new char[(length << 1) + (groupSize > 0 ? length / groupSize : 0)];
        int i = 0;
        int j = 0;
        while (i < length) {
            if (groupSize > 0 && i % groupSize == 0 && j > 0) {
                hex[j++] = '-';
            }
            hex[j++] = HEX_DIGITS[((value[i] & 0xF0) >>> 4)];
            hex[j++] = HEX_DIGITS[(value[i] & 0xF)];
            i++;
        }
        return new String(hex);
    }
}
