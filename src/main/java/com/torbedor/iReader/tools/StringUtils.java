package com.torbedor.iReader.tools;

/**
 * Another old name of {@link StringUtils2#isEmpty(CharSequence)}.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return StringUtils2.isEmpty(s);
    }
}
