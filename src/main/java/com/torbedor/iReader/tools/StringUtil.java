package com.torbedor.iReader.tools;

/**
 * Older name of some {@link StringUtils2} tests.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return StringUtils2.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return StringUtils2.isBlank(s);
    }

    public static boolean isEmptyNull(String s) {
        return StringUtils2.isEmptyNull(s);
    }
}
