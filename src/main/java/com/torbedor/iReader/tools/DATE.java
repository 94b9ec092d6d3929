package com.torbedor.iReader.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day and time stamps as the reader stores them: days as "yyyyMMdd" text, times as milliseconds.
 * "Now" is the server's time when a response told it, else the phone's.
 */
public class DATE {

    /** Today as "yyyyMMdd". */
    public static String getDateYMD() {
        return getDateYMD(getFixedTimeStamp());
    }

    public static String getDateYMD(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    /** The hour of now, 0 to 23, without a leading zero. */
    public static String getDateH() {
        return String.valueOf(Integer.parseInt(new SimpleDateFormat("H", Locale.US).format(new Date(getFixedTimeStamp()))));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time, or 0 when it can't be read. */
    public static long getDateLong(String text) {
        if (text == null) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0;
    }

    /** Compares two "yyyyMMdd" days: negative, zero or positive as a is before, on or after b. */
    public static int compareYMD(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

    /** Now, in milliseconds (server time when known). */
    public static long getFixedTimeStamp() {
        return Util.getServerTimeOrPhoneTime();
    }
}
