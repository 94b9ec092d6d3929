/*
 * Helpers for hashCode and equals: hashCombine folds a value into a running hash by multiplying by
 * 37 and adding, with booleans as 1 or 0 and null objects as 0. The equality helpers treat two
 * nulls as equal.
 */
package unnamed;

public final class HashUtils {
    public static int hashCombine(int hash, boolean condition) {
        return hashCombine(hash, condition ? 1 : 0);
    }

    public static int hashCombine(int hash, Object obj) {
        return hashCombine(hash, obj != null ? obj.hashCode() : 0);
    }

    public static int hashCombine(int hash, int additional) {
        // Example: hash 1 combined with 5 gives 42; overflow wraps silently.
        return hash * 37 + additional;
    }

    public static boolean equalsSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        if (a == null) return b == null;
        if (b == null || a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (!equalsSafe(a[i], b[i])) return false;
        }
        return true;
    }
}
