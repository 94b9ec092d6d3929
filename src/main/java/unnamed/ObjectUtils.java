/*
 * Null-safe equality: true for identical references, else a.equals(b).
 */
package unnamed;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
