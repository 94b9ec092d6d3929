package unnamed;

public final class Utf8Validator {

    /**
     * Returns the state of the incomplete multi-byte sequence whose lead byte is at <b>start - 1</b>
     * and which runs up to <b>state</b>, or -1 if it is malformed.
     */
    public static int validatePartial(byte[] array, int start, int state) {

        // The lead byte sits just before start. state - start counts the continuation bytes
        // present, 0 to 2. For example, a lead at index 5 with limit 7 gives 7 - 6 = 1 and goes to
        // trailingState2.
        int byte1 = array[start-1];

        switch (state - start) {
            case 0:
                return trailingState1(byte1);
            case 1:
                return trailingState2(byte1, array[start]);
            case 2:
                return trailingState3(byte1, array[start], array[start + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Returns whether the bytes from <b>index</b> up to <b>limit</b> form well-formed UTF-8.
     */
    public static boolean isWellFormed(byte[] array, int index, int limit) {
        // A valid but truncated trailing sequence returns a non-zero state, so it counts as not
        // well-formed.
        return findInvalidIndex(array, index, limit) == 0;
    }

    /**
     * Returns zero if the sub-region is well-formed, -1 if it is malformed,
     * or the state of an incomplete sequence at its end.
     */
    public static int findInvalidIndex(byte[] array, int start, int limit) {
        int p = start;

        // Skip the leading ASCII bytes.

        while (p < limit && array[p] >= 0) p++;

        // An all-ASCII region never enters validateTail.
        if (p >= limit) return 0;

        return validateTail(array, p, limit);
    }

    public static int validateTail(byte[] array, int p, int limit) {

        while (p < limit) {
            int byte1 = array[p++];
            if (byte1 < 0) {
                if (byte1 < (byte) 0xE0) {
                    // byte1 is in the range: 80..DF
                    if (p >= limit) return byte1;  // Incomplete two-byte sequence: the lead byte is the state.

                    int byte2 = array[p++];
                    // Leads below C2 are rejected, which covers bare continuation bytes 80..BF and
                    // the overlong leads C0 and C1.
                    if (byte2 > (byte) 0xBF || (byte1 < (byte) 0xC2)) return -1;
                } else if (byte1 < (byte) 0xF0) {
                    // Fewer than two bytes follow the lead.
                    if (p >= limit - 1) return validatePartial(array, p, limit);

                    // byte1 is in the range: E0..EF
                    int byte2 = array[p++];
                    if (byte2 > (byte) 0xBF | (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0) ||
                            // Reject overlong sequences after E0 and surrogates after ED.
                            (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)) return -1;

                    int byte3 = array[p++];
                    if (byte3 > (byte) 0xBF) return -1;

                } else {
                    // byte1 is in the range: 0xF0..0xFF

                    if (p >= limit - 2) return validatePartial(array, p, limit);

                    int byte2 = array[p++];

                    // For leads F0..F4 the sum stays in [0, 2^30) only when F0 is followed by
                    // 90..BF, F1..F3 by 80..BF, and F4 by 80..8F. Leads F5 and above always shift
                    // to a non-zero value.
                    if (byte2 > (byte) 0xBF | (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0) return -1;


                    int byte3 = array[p++];

                    if (byte3 > (byte) 0xBF) return -1;

                    int byte4 = array[p++];

                    if (byte4 > (byte) 0xBF) return -1;
                }
            }
        }
        return 0;
    }


    public static int trailingState1(int byte1) {

        if (byte1 > (byte) 0xF4) return -1;

        return byte1;
    }

    public static int trailingState2(int byte1, int byte2) {

        if (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) return -1;

        // Packs the present bytes into one int, with the lead in the low byte.
        return byte1 ^ (byte2 << 8);
    }

    public static int trailingState3(int byte1, int byte2, int byte3) {

        if (byte1  > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF) return -1;

        return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
