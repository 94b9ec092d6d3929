package unnamed;

/**
 * Base64 with the '+' and '/' alphabet and '=' padding, with no line breaks. decode skips
 * whitespace and returns null for malformed input.
 */
public final class Base642 {

    //  Mapping table from 6-bit nibbles to Base64 characters.
    public static final char[] ENCODE_TABLE =
            new char[64];

    // Mapping table from Base64 characters to 6-bit nibbles.
    public static final byte[] DECODE_TABLE =
            new byte[128];

    static {
        // ascii 0 - 127 map to -1 as default
        for (int i = 0; i < 128; i++) {
            // -1 marks characters outside the alphabet; isBase64Char relies on it. '=' keeps -1,
            // so padding never counts as data.
            DECODE_TABLE[i] = (byte) -1;
        }

        // ascii A to Z
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // ascii a to z
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // ascii 0 to 9
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        // byte to base64 domain.
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Base64 domain table to byte.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Encodes the bytes as a Base64 string.
     */
    public static String encode(byte[] a) {
        if (a == null) {
            return null;
        }

        int totalBitLen = a.length * 8;
        if (totalBitLen == 0) {
            return "";
        }

        // Output length rounds up to whole 3-byte groups: 5 bytes = 40 bits, which is 2 groups, so
        // 8 chars.
        int totalBase64Len = ((totalBitLen % 24 != 0)
                ? (totalBitLen / 24 + 1) : (totalBitLen / 24)) * 4;
        char[] base64 = new char[totalBase64Len];

        byte k, l, bTmp;
        int aIndex = 0, base64Index = 0;
        // octet group, every loop process 3* 8 binary data as 4*6
        for (int i = 0, n = totalBitLen / 24; i < n; i++) {
            byte b1, b2, b3;
            b1 = a[aIndex++];
            b2 = a[aIndex++];
            b3 = a[aIndex++];

            // last 2 bits of b1
            k = (byte) (b1 & 0x03);
            // first 6 bits
            bTmp = b1;
            // >> sign-extends negative bytes, and XOR with 0xC0 clears the copied sign bits. For
            // 0xFF, -1 >> 2 is -1, and ^0xC0 gives 0x3F = 63.
            b1 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 2) ^ 0xC0))
                    : ((byte) (bTmp >> 2));
            // last 4 bits of b2
            l = (byte) (b2 & 0x0f);
            // first 4 bits
            bTmp = b2;
            // Same sign-bit clearing for a 4-bit shift, using 0xF0.
            b2 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 4) ^ 0xF0))
                    : ((byte) (bTmp >> 4));
            // first 2 bits
            bTmp = b3;
            // Same for a 6-bit shift with 0xFC. bTmp keeps the original b3 for its low 6 bits
            // below.
            b3 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 6) ^ 0xFC))
                    : ((byte) (bTmp >> 6));

            // add b1's first 6 bits to base64 list.
            base64[base64Index++] = ENCODE_TABLE[b1];
            // concat b1's last 2 bits and b2's first 4 bits as 6 bits to
            // base64
            // list.
            base64[base64Index++] = ENCODE_TABLE[(k << 4) | b2];
            // concat b2's last 4 bits and b3's first 2 bits as 6 bits to
            // base64
            // list.
            base64[base64Index++] = ENCODE_TABLE[(l << 2) | b3];
            // add the third byte's last 6 bits as 6 bits to base64 list.
            base64[base64Index++] = ENCODE_TABLE[bTmp & 0x3f];
        }

        // process the tail, there are remain mod octet of 0 or 1 or 2 in
        // binary,
        // need add '=' in the end of base64 string.
        switch (totalBitLen % 24) {
            case 8: {
                byte b1 = a[aIndex++];
                // last 2 bits of b1
                k = (byte) (b1 & 0x03);
                // first 6 bits
                bTmp = b1;
                b1 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 2) ^ 0xC0))
                        : ((byte) (bTmp >> 2));
                base64[base64Index++] = ENCODE_TABLE[b1];
                // One leftover byte gives 2 chars and "==".
                base64[base64Index++] = ENCODE_TABLE[k << 4];
                base64[base64Index++] = '=';
                base64[base64Index++] = '=';
                break;
            }
            case 16: {
                byte b1 = a[aIndex++];
                byte b2 = a[aIndex++];
                // last 2 bits of b1
                k = (byte) (b1 & 0x03);
                // first 6 bits
                bTmp = b1;
                b1 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 2) ^ 0xC0))
                        : ((byte) (bTmp >> 2));
                // last 4 bits of b2
                l = (byte) (b2 & 0x0f);
                // first 4 bits
                bTmp = b2;
                b2 = ((bTmp & ~0x7f) != 0) ? ((byte) ((bTmp >> 4) ^ 0xF0))
                        : ((byte) (bTmp >> 4));

                base64[base64Index++] = ENCODE_TABLE[b1];
                base64[base64Index++] = ENCODE_TABLE[(k << 4) | b2];
                // Two leftover bytes give 3 chars and one '='.
                base64[base64Index++] = ENCODE_TABLE[l << 2];
                base64[base64Index++] = '=';
                break;
            }
            default:
                break;
        }
        return new String(base64);
    }

    /**
     * Whether the character belongs to the Base64 alphabet.
     */
    public static boolean isBase64Char(char ch) {
        // The ch < 128 check keeps the lookup inside the table, so non-ASCII chars are rejected.
        if ((ch < 128) && DECODE_TABLE[ch] != -1) {
            return true;
        }

        return false;
    }

    /**
     * Decodes a Base64 string to a byte array, or returns null if it is malformed.
     */
    public static byte[] decode(String codes) {
        if (codes == null) {
            return null;
        }

        char[] base64Str = codes.toCharArray();
        // Whitespace is removed in place; only the first base64Len chars of base64Str are
        // meaningful afterwards.
        int base64Len = removeWhitespace(base64Str);
        if ((base64Len % 4) != 0) {
            return null;
        }

        int base64Index = 0;
        int numberBlock = base64Len / 4;
        if (numberBlock == 0) {
            return new byte[0];
        }

        // Sized for full blocks. Padded endings copy into a shorter array.
        byte[] result = new byte[numberBlock * 3];

        char ch;
        byte b1, b2, b3, b4;
        int byteIndex = 0;

        // Every block but the last must be four alphabet chars, so '=' here returns null.
        for (int i = 0; i < numberBlock - 1; i++) { // process base64 block by
            // block
            // get first char of base64.
            ch = base64Str[base64Index++];
            if (isBase64Char(ch)) {
                b1 = DECODE_TABLE[ch];
            } else {
                return null;
            }

            // get second char of base64.
            ch = base64Str[base64Index++];
            if (isBase64Char(ch)) {
                b2 = DECODE_TABLE[ch];
            } else {
                return null;
            }

            // get third char of base64.
            ch = base64Str[base64Index++];
            if (isBase64Char(ch)) {
                b3 = DECODE_TABLE[ch];
            } else {
                return null;
            }

            // get forth char of base64.
            ch = base64Str[base64Index++];
            if (isBase64Char(ch)) {
                b4 = DECODE_TABLE[ch];
            } else {
                return null;
            }

            // concat b1's 6 bits and b2's first 2 bits as a byte.
            result[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));

            // concat b2's last 4 bits and b3's first 4 bits as a byte.
            result[byteIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

            // concat b3's last 2 bits and b4's 6 bits as a byte.
            result[byteIndex++] = (byte) ((b3 << 6) | b4);
        }
        // start last block related logic.

        // get first char and second char of base64.
        ch = base64Str[base64Index++];
        if (!isBase64Char(ch)) {
            return null;
        }
        b1 = DECODE_TABLE[ch];
        ch = base64Str[base64Index++];
        if (!isBase64Char(ch)) {
            return null;
        }
        b2 = DECODE_TABLE[ch];
        char firstPad = base64Str[base64Index++];
        char secondPad = base64Str[base64Index++];

        if (isBase64Char(firstPad) && isBase64Char(secondPad)) {
            b3 = DECODE_TABLE[firstPad];
            b4 = DECODE_TABLE[secondPad];

            result[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            result[byteIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            result[byteIndex++] = (byte) ((b3 << 6) | b4);

            return result;
        } else if (isPadding(firstPad) && isPadding(secondPad)) {// b3 = '=', b4
            // = '='

            // the padding bits, the last 4 bits of b2, must be zeros.
            if ((b2 & 0xf) != 0) {
                return null;
            }

            byte[] tmp = new byte[byteIndex + 1];
            System.arraycopy(result, 0, tmp, 0, byteIndex);
            tmp[byteIndex] = (byte) ((b1 << 2) | (b2 >> 4));

            return tmp;
        } else if (!isPadding(firstPad) && isPadding(secondPad)) {// b4 = '='
            b3 = DECODE_TABLE[firstPad];

            // the padding bits, the last 2 bits of b3, must be zeros.
            if ((b3 & 3) != 0) {
                return null;
            }

            byte[] tmp = new byte[byteIndex + 2];
            System.arraycopy(result, 0, tmp, 0, byteIndex);
            tmp[byteIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            tmp[byteIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

            return tmp;
        } else {
            return null;
        }
    }

    /**
     * Moves non-whitespace chars to the front and returns their count. Chars past that count are
     * stale. null gives 0.
     */
    public static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * Check if octet is whitespace.
     */
    public static boolean isWhitespace(char octet) {
        // Space, CR, LF and tab.
        return octet == 0x20 || octet == 0xd || octet == 0xa || octet == 0x9;
    }

    /**
     * Check if octet is '=' padding.
     */
    public static boolean isPadding(char octet) {
        return (octet == '=');
    }
}
