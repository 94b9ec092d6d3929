package unnamed;

import android.content.Context;

/**
 * Time helpers under the names some views use; it hands on to {@link DateUtils}: log dates,
 * relative feed times, play times ("mm:ss"), the server clock and fast-click checks.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** Now as a log date. */
    public static String now() {
        return DateUtils.getCurrentDate();
    }

    /** A play time in seconds as "mm:ss". */
    public static String format(int seconds) {
        return DateUtils.formatDuration(seconds);
    }

    /** A device time in ms on the server clock (for ad time windows). */
    public static long format(long deviceMillis) {
        return DateUtils.convertTime(deviceMillis);
    }

    /** Relative time of a server date, with the device-minus-server clock difference. */
    public static String format(String date, Context context, long diff) {
        return DateUtils.formatDate(date, context, diff);
    }

    public static boolean isFastClick() {
        return DateUtils.isFastClick();
    }

    public static boolean isFastClick(long interval) {
        return DateUtils.isFastClick(interval);
    }
}
