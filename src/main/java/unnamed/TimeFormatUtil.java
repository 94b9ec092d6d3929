/*
 * Turns a time into a short relative label. parseToRelativeTime parses a "yyyy-MM-dd HH:mm:ss"
 * string to epoch seconds and passes them to formatRelativeTime. That method returns "N天前", an
 * "HH:mm" clock time, or "刚刚".
 */
package unnamed;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：时间处理工具类
 */
public class TimeFormatUtil {

    /**
     * 时间转换
     */
    public static String parseToRelativeTime(String time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, this current time is kept, so a bad string comes out as "刚刚".
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            LogUtils3.errorWithThrowable("TimeUtil", e.getMessage(), e);
        }
        String actionTS = String.valueOf(date.getTime() / 1000);
        String timeshow;
        timeshow = formatRelativeTime(actionTS);

        return timeshow;
    }

    /**
     * 时间转换
     */
    public static String formatRelativeTime(String actionTS) {
        // Values from 1,000,000,000 to 999,999,999,999 are read as seconds and get "000" appended,
        // so "1500000000" becomes 1500000000000 ms; a 13-digit value is used as milliseconds
        // unchanged.
        if (Long.parseLong(actionTS) / Long.parseLong("1000000000000") < 1 &&
                Long.parseLong(actionTS) / Long.parseLong("1000000000") >= 1) {
            actionTS = actionTS + "000";// 秒级时间戳转换成13位毫秒时间戳
        }
        Timestamp pastTimestamp = new Timestamp(Long.parseLong(actionTS));
        Timestamp curTimestamp = new Timestamp(System.currentTimeMillis());

        long curTime = curTimestamp.getTime();
        long pastTime = pastTimestamp.getTime();

        long timeDiff = curTime - pastTime;
        long days = timeDiff / (1000 * 60 * 60 * 24);
        long minutes = timeDiff / (1000 * 60);
        String timestamp;
        // A difference of 90,000,000 ms gives days 1 and "1天前"; 300,000 ms gives minutes 5 and the
        // past time as HH:mm; under 60,000 ms, or a time in the future, gives "刚刚".
        if (days >= 1) {
            timestamp = days + "天前";
        } else if (minutes >= 1) {
            Date getDay = new Date(pastTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            timestamp = simpleDateFormat.format(getDay);
        } else {
            timestamp = "刚刚";
        }
        return timestamp;
    }
}
