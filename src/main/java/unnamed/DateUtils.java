package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * The app's time helpers:
 * <ul>
 * <li>server clock: the difference between this device's clock and the server's ("systime" of
 * the config answers, stored by UserDataStore as "diffTime", device minus server) and the device
 * time corrected by it;</li>
 * <li>calendar days: the start and end of a day, same-day checks, day counts;</li>
 * <li>texts: the feed's relative times ("刚刚", "5分钟前", "昨天 08:10", ...), log dates
 * ("yyyy-MM-dd HH:mm:ss"), durations ("mm:ss");</li>
 * <li>click debouncing: one shared time of the last accepted click;</li>
 * <li>launch timing: values recorded between {@link #markStart()} and {@link #report(Context)}.</li>
 * </ul>
 */
public final class DateUtils {

    public static final long SECOND_IN_MILLIS = 1000L;
    public static final long MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;

    /** Pattern of the dates the server sends and the log dates the app sends. */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Pattern of a plain day. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Start and end of a TV programme ("HH:mm"). */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final String[] PARSE_PATTERNS = {
            DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", DATE_FORMAT, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DEFAULT_CLICK_INTERVAL = 500L;

    /** Device clock minus server clock, in ms. */
    private static volatile long diffTime;
    /** Elapsed-realtime of the last click that was let through. */
    private static long lastClickTime;
    /** Elapsed-realtime at {@link #markStart()}. */
    private static long startMark;
    private static final Map<String, String> timings = new ConcurrentHashMap<>();

    private DateUtils() {
    }

    /** Loads the stored clock difference; runs first while the application starts. */
    public static void init() {
        diffTime = UserDataStore.getDiffTime();
    }

    // ---------------------------------------------------------------- server clock

    /** Clock difference for the server time "systime" (ms) just received; kept for later use. */
    public static long calcTimeDiff(long serverMillis) {
        diffTime = System.currentTimeMillis() - serverMillis;
        return diffTime;
    }

    public static long parseSystemTime(long serverMillis) {
        return calcTimeDiff(serverMillis);
    }

    /** Server time for a device time. */
    public static long normalizeTime(long deviceMillis) {
        return deviceMillis - diffTime;
    }

    public static long normalize(long deviceMillis) {
        return normalizeTime(deviceMillis);
    }

    public static long adjustTime(long deviceMillis) {
        return normalizeTime(deviceMillis);
    }

    public static long convertTime(long deviceMillis) {
        return normalizeTime(deviceMillis);
    }

    public static long convertMillis(long deviceMillis) {
        return normalizeTime(deviceMillis);
    }

    public static long toTimestamp(long deviceMillis) {
        return normalizeTime(deviceMillis);
    }

    /** Server time now, in ms. */
    public static long getTimestamp() {
        return normalizeTime(System.currentTimeMillis());
    }

    /** The "Date" header of an HTTP answer in ms, or the device time when it has none. */
    public static long parseDate(Response response) {
        if (response != null) {
            Date date = response.headers().getDate("Date");
            if (date != null) {
                return date.getTime();
            }
        }
        return System.currentTimeMillis();
    }

    /** Negative when the time lies before now, 0 at now, positive after. */
    public static int compareWithNow(long millis) {
        return Long.compare(millis, System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- calendar days

    /** Local midnight that starts the day of the given time. */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        normalizeCalendar(calendar);
        return calendar.getTimeInMillis();
    }

    public static long getDayStart(long millis) {
        return startOfDay(millis);
    }

    public static long getDayStartMillis(long millis) {
        return startOfDay(millis);
    }

    public static long getStartOfDay(long millis) {
        return startOfDay(millis);
    }

    public static long dayOf(long millis) {
        return startOfDay(millis);
    }

    public static long getTodayStartTime() {
        return startOfDay(System.currentTimeMillis());
    }

    public static long today() {
        return startOfDay(System.currentTimeMillis());
    }

    /** Last millisecond of today. */
    public static long getDayEndMillis() {
        return startOfDay(System.currentTimeMillis()) + DAY_IN_MILLIS - 1;
    }

    /** Clears the time of day, leaving midnight of the calendar's day. */
    public static void normalizeCalendar(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static boolean isSameDay(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    /** True while less than a day has passed from start to now. */
    public static boolean isWithinDuration(long start, long now) {
        return now >= start && now - start < DAY_IN_MILLIS;
    }

    /** Calendar days from today to the given date: 0 today, 1 tomorrow, -1 yesterday. */
    public static long daysFromToday(String date) {
        long millis = parseToMillis(date);
        if (millis <= 0) {
            return Long.MIN_VALUE;
        }
        return Math.round((startOfDay(millis) - getTodayStartTime()) / (double) DAY_IN_MILLIS);
    }

    /** Calendar days between today and the given date, as {@link #daysFromToday(String)}. */
    public static long daysSince(String date) {
        return daysFromToday(date);
    }

    // ---------------------------------------------------------------- parsing

    /** A server date ("yyyy-MM-dd HH:mm:ss", or a shorter form), or null when it isn't one. */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    public static Date parseDateTime(String text) {
        return parseDate(text);
    }

    /** Like {@link #parseDate(String)}, but also reads a plain number as a time in s or ms. */
    public static Date parseDateOrFallback(String text) {
        Date date = parseDate(text);
        if (date == null) {
            long millis = parseNumber(text);
            if (millis > 0) {
                date = new Date(millis);
            }
        }
        return date;
    }

    public static Date parseDateFallback(String text) {
        return parseDateOrFallback(text);
    }

    /** The time of a date text (or of a number in s or ms) in ms; 0 when it can't be read. */
    public static long parseToMillis(String text) {
        Date date = parseDateOrFallback(text);
        return date == null ? 0 : date.getTime();
    }

    private static long parseNumber(String text) {
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text.trim())) {
            return 0;
        }
        try {
            long value = Long.parseLong(text.trim());
            // Ten digits are seconds, thirteen are milliseconds.
            return value < 100000000000L ? value * 1000 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Hour of an "HH:mm" text, 0 when it has none. */
    public static int parseHour(String time) {
        return parseTimePart(time, 0);
    }

    /** Minute of an "HH:mm" text, 0 when it has none. */
    public static int parseMinute(String time) {
        return parseTimePart(time, 1);
    }

    private static int parseTimePart(String time, int index) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length <= index) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    // ---------------------------------------------------------------- texts

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Now as a log date, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return format(System.currentTimeMillis(), DATE_TIME_FORMAT);
    }

    public static String getCurrentTime() {
        return getCurrentDate();
    }

    public static String currentDate() {
        return getCurrentDate();
    }

    public static String currentTime() {
        return getCurrentDate();
    }

    public static String now() {
        return getCurrentDate();
    }

    public static String getDateString() {
        return getCurrentDate();
    }

    public static String getCurrentDateString() {
        return getCurrentDate();
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getLogMeta() {
        return getCurrentDate();
    }

    /** The time of day now, "HH:mm:ss", added to a day-only date. */
    public static String getTimeSuffix() {
        return format(System.currentTimeMillis(), "HH:mm:ss");
    }

    /** Day of a time, "yyyy-MM-dd". */
    public static String getDayString(long millis) {
        return format(millis, DATE_FORMAT);
    }

    public static String formatDay(long millis) {
        return getDayString(millis);
    }

    /** A time as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** A server date shown as "MM-dd" (this year) or "yyyy-MM-dd"; the text itself if unreadable. */
    public static String formatDate(String date) {
        Date parsed = parseDateOrFallback(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(parsed);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(parsed, thisYear ? "MM-dd" : DATE_FORMAT);
    }

    /** "星期一" ... "星期日" for the calendar's day. */
    public static String formatWeekLabel(Calendar calendar) {
        return "星期" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * How long ago a time was, as the feed shows it: under a minute "刚刚", then "N分钟前",
     * "N小时前" on the same day, "昨天 HH:mm", "MM-dd" this year and "yyyy-MM-dd" before. The
     * difference is taken on the server clock: diff is device minus server time.
     */
    public static String formatRelative(long millis, long diff) {
        long now = System.currentTimeMillis() - diff;
        long delta = now - millis;
        if (delta < MINUTE_IN_MILLIS) {
            return "刚刚";
        }
        if (delta < HOUR_IN_MILLIS) {
            return (delta / MINUTE_IN_MILLIS) + "分钟前";
        }
        long todayStart = startOfDay(now);
        if (millis >= todayStart) {
            return (delta / HOUR_IN_MILLIS) + "小时前";
        }
        if (millis >= todayStart - DAY_IN_MILLIS) {
            return "昨天 " + format(millis, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        return format(millis, then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : DATE_FORMAT);
    }

    /** {@link #formatRelative(long, long)} for a server date text; "" when it can't be read. */
    public static String formatDate(String date, Context context, long diff) {
        long millis = parseToMillis(date);
        return millis > 0 ? formatRelative(millis, diff) : "";
    }

    public static String formatTime(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String getFormattedDate(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String formatNewsTime(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String format(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String formatCommentTime(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String formatDateString(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String formatTimestamp(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    public static String format(Date date, Context context, long diff) {
        return date == null ? "" : formatRelative(date.getTime(), diff);
    }

    /** Relative time of a profile entry, on the given clock difference (device minus server). */
    public static String formatProfileTime(String date, Context context, long diff) {
        return formatDate(date, context, diff);
    }

    /** Relative time of a time in ms, on the stored clock difference. */
    public static String formatTime(long millis) {
        return formatRelative(millis, diffTime);
    }

    /** A time in ms as "yyyy-MM-dd HH:mm", or as "HH:mm" only when withDate is false. */
    public static String formatTime(long millis, boolean withDate) {
        return format(millis, withDate ? "yyyy-MM-dd HH:mm" : "HH:mm");
    }

    public static String format(long millis, boolean withDate) {
        return formatTime(millis, withDate);
    }

    /** A play position or length in ms as "mm:ss" ("H:mm:ss" from an hour on). */
    public static String format(long millis) {
        return formatDuration(millis / 1000, false);
    }

    /** A length in seconds as "mm:ss" ("H:mm:ss" from an hour on). */
    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds, false);
    }

    public static String formatDuration(long seconds) {
        return formatDuration(seconds, false);
    }

    /** A length in seconds as "mm:ss", or always with hours ("HH:mm:ss") when withHours is set. */
    public static String formatDuration(long seconds, boolean withHours) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (withHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    // ---------------------------------------------------------------- click debouncing

    /**
     * True when a click came less than interval ms after the last click that was let through
     * (drop it); otherwise this click is let through and its time kept.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    public static boolean isRestricted() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    public static boolean isRepeated(long interval) {
        return isFastClick(interval);
    }

    public static boolean isWithinInterval(long interval) {
        return isFastClick(interval);
    }

    public static boolean isDebounced(long interval) {
        return isFastClick(interval);
    }

    public static boolean isRecentlyCalled(long interval) {
        return isFastClick(interval);
    }

    /** True when interval ms have passed since the last click let through (this one then is). */
    public static boolean isIntervalElapsed(long interval) {
        return !isFastClick(interval);
    }

    /** Waits for the given ms on the calling thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- launch timing

    /** Marks the start of the home screen's launch. */
    public static void markStart() {
        startMark = SystemClock.elapsedRealtime();
        timings.clear();
    }

    /** Ms since {@link #markStart()}. */
    public static long getElapsed() {
        return SystemClock.elapsedRealtime() - startMark;
    }

    /** Keeps a timing value until {@link #report(Context)} sends it. */
    public static void record(String key, String value) {
        if (key != null && value != null) {
            timings.put(key, value);
        }
    }

    public static void logTime(String key, String value) {
        record(key, value);
    }

    public static void reportValue(String key, String value) {
        record(key, value);
    }

    /** Sends the recorded timing values as one "launchTime" event and forgets them. */
    public static void report(Context context) {
        if (timings.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(timings);
        timings.clear();
        AnalyticsReporter.reportEventWithParams(context, "launchTime", params);
    }
}
