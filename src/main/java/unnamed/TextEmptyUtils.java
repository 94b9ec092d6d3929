/*
 * Treats a null or zero-length character sequence as empty.
 */
package unnamed;

public final class TextEmptyUtils {

    public static boolean isEmpty(CharSequence c) {
        return c == null || c.length() == 0;
    }
}
