package cn.jpush.android.util;

/*
 * Stand-in for a part of the JPush SDK (not served): string checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
