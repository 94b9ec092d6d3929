/*
 * Local-time helpers built on Calendar, so results depend on the default time zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils2 {

    public static long startOfDay(long currentTimeMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTimeMills));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Moves the time of day of the first timestamp onto the day of the second one
     * when both lie more than the given number of 365-day periods apart.
     */
    public static long adjustForDst(long repeatFirstTimeMillis, long realTimeMillis, int dayToChange) {
        try {
            // 365 days in milliseconds; with dayToChange 2 the two times must be more than 730
            // days apart before anything changes.
            long reference = 31536000000L;
            if (dayToChange > 0 && Math.abs(repeatFirstTimeMillis - realTimeMillis) > (long) dayToChange * reference) {
                // The first time's offset from its own midnight is added to the other day's
                // midnight, so 08:30 moves to 08:30 on realTimeMillis's day.
                long repeatLessMillis = repeatFirstTimeMillis - startOfDay(repeatFirstTimeMillis);
                long targetMillis = startOfDay(realTimeMillis) + repeatLessMillis;
                long timeGap = Math.abs(targetMillis - realTimeMillis);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(targetMillis));
                int targetHour = calendar.get(Calendar.HOUR_OF_DAY);
                int hourGap = 82800000;
                // 82800000 ms is 23 hours. A result landing in hour 23 or 0 that is at least that
                // far from realTimeMillis is moved one day toward it.
                if (targetHour == 23 && timeGap >= (long) hourGap) {
                    targetMillis -= 86400000L;
                }
                if (targetHour == 0 && timeGap >= (long) hourGap) {
                    targetMillis += 86400000L;
                }
                return targetMillis;
            }
        } catch (Throwable t) {
        }
        // A non-positive dayToChange, a gap within the limit or any exception returns the first
        // time unchanged.
        return repeatFirstTimeMillis;
    }
}
