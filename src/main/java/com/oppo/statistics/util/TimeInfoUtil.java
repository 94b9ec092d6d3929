package com.oppo.statistics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the statistics records: the current time in milliseconds, and times as
 * "yyyy-MM-dd HH:mm:ss" (records) or "yyyy-MM-dd" (log file names).
 */
public final class TimeInfoUtil {

    private TimeInfoUtil() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getFormatTime() {
        return getFormatTime(getCurrentTime());
    }

    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public static String getFormatDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
