/*
 * Keeps the bookshelf reading-time display in step with the task data. When online, the result
 * held by SignController is clamped, shown and saved to SPHelperTemp under three keys. When
 * offline, those saved values plus local reading time are used instead. clearReadTime resets the
 * same keys.
 */
package com.torbedor.iReader.sign;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.Util;

import java.util.Calendar;
import java.util.Date;

public class ReadTimeHelper
{
    /**
     * Compares the week-of-year numbers of now and date; a null date gives false.
     */
    public static boolean isSameWeek(Date date)
    {
        Calendar fristDay = Calendar.getInstance();
        fristDay.setFirstDayOfWeek(Calendar.MONDAY);
        if (date == null)
        {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        other.setTime(date);
        return now.get(Calendar.WEEK_OF_YEAR) == other.get(Calendar.WEEK_OF_YEAR);
    }

    public static void syncReadTime(ReadTimeLayout readTimeLayout)
    {
        if (readTimeLayout == null)
        {
            return;
        }
        // A net type of -1 takes the offline path, which reads the saved values instead of the
        // sign result.
        if (Device.getNetType() == -1)
        {
            // 离线状态同步时间
            int readTime = SPHelperTemp.getInstance().getInt("shelfReadTime", 0);
            int totalTime = SPHelperTemp.getInstance().getInt("shelfTotalTime", -1);
            long readTimeDate = SPHelperTemp.getInstance().getLong("shelfReadDate",
                    System.currentTimeMillis());
            // Local reading time is divided by 60. A quotient at or above Integer.MAX_VALUE is
            // replaced by 10080 before the int cast.
            long temp = Util.getLocalAllReadingTime() / 60;
            int currentReadingTime = (temp >= Integer.MAX_VALUE) ? 10080 : (int) temp;
            // The saved date is formatted to seconds and parsed back in isBeforeServerTime. If it
            // is not earlier than the server or phone time, the layout is reset and the saved read
            // time is set to 0.
            String date = Util.transferLongToDate("yyyy-MM-dd HH:mm:ss", readTimeDate);
            if (!isBeforeServerTime(date))
            {
                readTimeLayout.reset();
                SPHelperTemp.getInstance().setInt("shelfReadTime", 0);
                return;
            }
            // Example: a saved 30 plus a local 45 gives 75, while a saved 10000 plus a local 200
            // gives 10200, which is capped to 10080.
            int time = readTime + currentReadingTime;

            time = time <= 10080 ? time : 10080;
            readTimeLayout.setReadTime(time);
        } else
        {
            // 在线状态同步时间
            ReadTimeActivity readTimeActivity = SignController.getInstance().getSignResult();
            if (readTimeActivity == null)
            {
                // Without a sign result the layout shows 0 and nothing is saved.
                readTimeLayout.setReadTime(0);
                return;
            }
            int readingTime = readTimeActivity.readingTime;
            // Example: -5 shows as 0 and 20000 shows as 10080.
            readingTime = readingTime < 0 ? 0 : readingTime;
            readingTime = readingTime > 10080 ? 10080 : readingTime;
            readTimeLayout.setReadTime(readingTime);
            int totalTime = readTimeActivity.totalTime;
            // A total of 0 or less is saved as 10080.
            totalTime = totalTime <= 0 ? 10080 : totalTime;
            // These saves feed the offline branch on a later call.
            SPHelperTemp.getInstance().setLong("shelfReadDate", System.currentTimeMillis());
            SPHelperTemp.getInstance().setInt("shelfReadTime", readingTime);
            SPHelperTemp.getInstance().setInt("shelfTotalTime", totalTime);
        }
    }

    public static boolean isBeforeServerTime(String date)
    {
        // A null parse result gives false.
        Date temp = Util.stringToDate(date, "yyyy-MM-dd HH:mm:ss");
        return temp != null && temp.getTime() < Util.getServerTimeOrPhoneTime();
    }

    public static void clearReadTime()
    {
        // Restores the defaults that the offline branch reads with, except the date, which becomes
        // 0 rather than the current time.
        SPHelperTemp.getInstance().setLong("shelfReadDate", 0);
        SPHelperTemp.getInstance().setInt("shelfReadTime", 0);
        SPHelperTemp.getInstance().setInt("shelfTotalTime", -1);
    }
}
