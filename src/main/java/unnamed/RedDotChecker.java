package unnamed;

import java.util.Calendar;

/**
 * Decides whether the red dots of the home screen (profile tab, coin tab) show: a dot dismissed
 * today stays hidden until the next day. Also holds the small flags the tabs share: whether the
 * account changed since the last check, when a dot was last reported, whether the coin tab's
 * exposure is still to be reported, and whether the web entry popup was shown.
 */
public class RedDotChecker {
    /** Set when the account changed, so the dots are checked again. */
    public static volatile boolean needsCheck;
    /** When a red dot exposure was last reported (the reports are throttled). */
    public static long lastDotReportTime;
    /** The coin tab's exposure is reported once per process. */
    public static boolean shouldReportCoinTab = true;

    public static volatile RedDotChecker instance;

    public boolean webEntryShown;

    public static RedDotChecker getInstance() {
        if (instance == null) {
            synchronized (RedDotChecker.class) {
                if (instance == null) {
                    instance = new RedDotChecker();
                }
            }
        }
        return instance;
    }

    public void setWebEntryShown(boolean shown) {
        webEntryShown = shown;
    }

    /** Whether two times (milliseconds) fall on the same calendar day. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether a dot shows at time now, given when it was last dismissed (milliseconds as text;
     * empty when never).
     */
    public static boolean isRedDotVisible(String dismissedAt, long now) {
        long dismissed;
        try {
            dismissed = Long.parseLong(dismissedAt);
        } catch (NumberFormatException | NullPointerException e) {
            return true;
        }
        return !isSameDay(dismissed, now);
    }

    public static boolean shouldShow(String dismissedAt, long now) {
        return isRedDotVisible(dismissedAt, now);
    }
}
