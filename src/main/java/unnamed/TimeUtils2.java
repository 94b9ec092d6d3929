package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

public class TimeUtils2 {

    /**
     * Returns the negated absolute hash code of the string, or -1 when it is empty.
     */
    public static long stringHashId(String str) {
        // Never positive. A hash of 0 gives 0, and Integer.MIN_VALUE survives abs and negation
        // unchanged.
        return TextUtils.isEmpty(str) ? -1 : -1 * Math.abs(str.hashCode());
    }

    /**
     * 根据秒数计算时间（显示格式是 00:00:00）
     *
     * @param times 时间（单位：秒）
     * @return 格式化后的时间，times 为负数时返回 null
     */
    public static String formatDuration(int times) {
        // Exactly 86400 is formatted normally as "24:00:00"; larger values are capped. For
        // example, 3725 gives "01:02:05" and 125 gives "02:05".
        if (times < 0) {
            return null;
        } else if (times > 86400L) {
            // 大于24小时的，直接返回24:00:00
            return "24:00:00";
        } else {
            // 小于24小时的，直接根据秒计算
            int hour = times / 3600;
            int minute = (times % 3600) / 60;
            int second = times % 60;
            if (hour > 0)
                return String.format("%02d:%02d:%02d", hour, minute, second);
            else {
                return String.format("%02d:%02d", minute, second);
            }
        }
    }

    /** Wall-clock time in milliseconds. */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, sleep included (for durations that must survive clock changes). */
    public static long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
