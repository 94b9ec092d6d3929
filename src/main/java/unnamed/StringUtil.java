package unnamed;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * String checks of the theme cards.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Not null and not empty. */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** Null or empty. */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The UTF-8 bytes of value; null gives null. */
    public static byte[] toBytes(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    /** Length of value in UTF-8 bytes; null gives 0. */
    public static int utf8Length(String value) {
        return value == null ? 0 : value.getBytes(StandardCharsets.UTF_8).length;
    }
}
