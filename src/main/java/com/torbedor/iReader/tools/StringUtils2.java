package com.torbedor.iReader.tools;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * String tests and small conversions used all over the reader.
 */
public class StringUtils2 {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /** Longest title a title bar shows before it is shortened with "...". */
    private static final int MAX_TITLE_LENGTH = 12;

    /** Null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Null, "" or only white space. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    /** Null, "", blank or the text "null" (as servers send for missing values). */
    public static boolean isEmptyText(String s) {
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    /** Same as {@link #isEmptyText(String)}. */
    public static boolean isEmptyNull(String s) {
        return isEmptyText(s);
    }

    /** "" for null. */
    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    /** Only decimal digits (and at least one). */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpAddress(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    public static String stackTraceOf(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** A title short enough for a title bar: longer ones end in "...". */
    public static String formatTitle(String title) {
        if (title == null) {
            return "";
        }
        return title.length() > MAX_TITLE_LENGTH ? title.substring(0, MAX_TITLE_LENGTH) + "..." : title;
    }
}
