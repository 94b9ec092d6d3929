/*
 * Tells whether the current local time falls within a daily window given as a begin and end hour
 * and minute, including windows that cross midnight.
 */
package unnamed;

import android.text.format.DateUtils;
import android.text.format.Time;

public class TimeRangeChecker {

    public static boolean isInTimeRange(int beginHour, int beginMini, int endHour, int endMini) {
        long now = System.currentTimeMillis();
        Time nowTime = new Time();
        nowTime.set(now);

        // Begin and end copy today's date and the current second, with only hour and minute
        // replaced, so both bounds carry the current seconds.
        Time beginTime = new Time();
        beginTime.set(now);
        beginTime.hour = beginHour;
        beginTime.minute = beginMini;

        Time endTime = new Time();
        endTime.set(now);
        endTime.hour = endHour;
        endTime.minute = endMini;

        if (beginTime.before(endTime)) { // start before end, eg. from 9:00 to 18:00
            if (!(nowTime.before(beginTime) || nowTime.after(endTime))) {
                return true;
            }
        } else { // start after end, eg. from 23:00 to 3:00
            // For 23:00 to 3:00, the window is yesterday 23:00 to today 3:00, plus anything from
            // today 23:00 on. Equal begin and end times also land in this branch and always return
            // true.
            Time prevBeginTime = new Time();
            prevBeginTime.set(beginTime.toMillis(true) - DateUtils.DAY_IN_MILLIS);
            if (!(nowTime.before(prevBeginTime) || nowTime.after(endTime))) {
                return true;
            }
            Time curBeginTime = new Time();
            curBeginTime.set(prevBeginTime.toMillis(true) + DateUtils.DAY_IN_MILLIS);
            if (!nowTime.before(curBeginTime)) {
                return true;
            }
        }
        return false;
    }
}
