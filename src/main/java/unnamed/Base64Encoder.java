/*
 * Encodes a byte array as Base64 text using a 64-entry alphabet given by the caller, returned as a
 * US-ASCII string. Each full group of 3 input bytes becomes 4 characters, and a trailing partial
 * group is padded with '='.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Base64Encoder {

    public static final byte[] EMPTY_BYTES = {};

    public static String encode(byte[] bytesToEncode) {
        return encode(bytesToEncode, EMPTY_BYTES);
    }

    public static String encode(byte[] bytesToEncode, byte[] b64Chars) {
        // The output is rounded up to whole 4-character blocks: 5 bytes give (5+2)/3*4 = 8
        // characters, and 0 bytes give an empty result.
        byte[] result = new byte[(bytesToEncode.length + 2) / 3 * 4];
        int i = 0;
        int position = 0;
        // The loop covers only whole 3-byte groups; with 5 bytes, length is 3, the loop runs once
        // and leaves i at 3 for the remainder step.
        for (int length = bytesToEncode.length - bytesToEncode.length % 3; i < length; i += 3) {
            // Each 6-bit index is in 0 to 63, so b64Chars must hold at least 64 entries or an
            // ArrayIndexOutOfBoundsException is thrown.
            result[position++] = b64Chars[(bytesToEncode[i] & 0xff) >> 2];
            result[position++] = b64Chars[(bytesToEncode[i] & 0x03) << 4 | (bytesToEncode[i + 1] & 0xff) >> 4];
            result[position++] = b64Chars[(bytesToEncode[i + 1] & 0x0f) << 2 | (bytesToEncode[i + 2] & 0xff) >> 6];
            result[position++] = b64Chars[bytesToEncode[i + 2] & 0x3f];
        }
        // A remainder of 1 gives 2 characters plus "==", a remainder of 2 gives 3 characters plus
        // "=", and a remainder of 0 adds nothing.
        switch (bytesToEncode.length % 3) {
            case 1:
                result[position++] = b64Chars[(bytesToEncode[i] & 0xff) >> 2];
                result[position++] = b64Chars[(bytesToEncode[i] & 0x03) << 4];
                result[position++] = '=';
                result[position] = '=';
                break;
            case 2:
                result[position++] = b64Chars[(bytesToEncode[i] & 0xff) >> 2];
                result[position++] = b64Chars[(bytesToEncode[i] & 0x03) << 4 | (bytesToEncode[i + 1] & 0xff) >> 4];
                result[position++] = b64Chars[(bytesToEncode[i + 1] & 0x0f) << 2];
                result[position] = '=';
                break;
        }

        try {
            return new String(result, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError(e);
        }
    }
}
