package unnamed;

import android.util.Base64;

/**
 * Hashes and encodings for the publish screens: the MD5 (hex) that marks a pending image by its
 * path, and Base64 of an image's bytes for a data URL.
 */
public final class HashUtils2 {

    private HashUtils2() {
    }

    /** MD5 of the text in lower-case hex; null for null. */
    public static String hash(String text) {
        return text == null ? null : HexMd5Util.md5(text);
    }

    /** Base64 of the bytes on one line; "" for none. */
    public static String base64Encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
