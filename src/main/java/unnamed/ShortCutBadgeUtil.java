/*
 * Shows and clears the app icon's badge count through ShortcutBadger. A badge is applied only when
 * canShowBadge allows it or the call is a test. After that, the show time is saved, which blocks
 * further non-test badges until the next day begins. clearBadge stamps lastBackgroundTime, which
 * the gate then uses to wait ten minutes before the next badge.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.wellatro.news.badger.BadgeIntentService;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ShortCutBadgeUtil {

    /**
     * Wall-clock time of the last clearBadge call. While it is 0, the ten-minute check passes.
     */
    public static long lastBackgroundTime;

    public static void showBadgeCount(Context context, int randomCount, boolean isTest) {
        showCertainCountBadge(context, randomCount, isTest);
    }

    public static void showCertainCountBadge(final Context context, int count, final boolean isTest) {
        LogUtils3.verbose("ShortCutRedBadgeUtil", "showCertainCountRedBadge test = " + isTest + " count = " + count);
        if (isTest || canShowBadge(context)) {
            LogUtils3.verbose("ShortCutRedBadgeUtil", "showCertainCountRedBadge imp test = " + isTest);
            try {
                ShortcutBadger.applyCount(context, count);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
            // The show time is saved even when applyCount threw or the call was a test.
            resetBadgeState();
            LogReporter.logEmptyEvent();
        }
    }

    public static void showRandomCountBadge(final Context context, int maxCount, final boolean isTest) {
        Random random = new Random();
        // nextInt needs maxCount above 0 and yields 0 to maxCount - 1. Math.max then lifts 0 to 1,
        // so a maxCount of 1 always shows 1.
        final int randomCount = random.nextInt(maxCount);
        if (isTest) {
            // Test badges are shown after a 15000 ms delay.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBadgeCount(context, Math.max(randomCount, 1), isTest);
                }
            }, 15000);
        } else {
            showCertainCountBadge(context, Math.max(randomCount, 1), isTest);
        }
    }

    public static long getLastBadgeShowTime() {
        return UserPreferences.getInstance().getRedBadgeShowTime();
    }

    public static boolean canShowBadge(Context context) {
        boolean bShowRedPoint = ExperimentManager.getInstance().getExperiment(RedPointConfig.class).isRedPointShown();
        LogUtils3.verbose("ShortCutRedBadgeUtil", "canShortCutBadgeShown bucket = " + bShowRedPoint);
        boolean notificationEnabled = PushNotificationManager.getInstance().isNotificationEnabled(context);
        LogUtils3.verbose("ShortCutRedBadgeUtil", "canShortCutBadgeShown NotificationsUtils isNotificationEnabled = " + notificationEnabled);
        // True only if the last show came before today's start time, which allows one gated badge
        // per day.
        boolean canShowToday = (getTodayStartTime() - getLastBadgeShowTime()) > 0;
        LogUtils3.verbose("ShortCutRedBadgeUtil", "canShortCutBadgeShown canShowToday = " + canShowToday);
        // 10 * 60 * 1000 = 600000 ms, which is ten minutes since clearBadge last ran.
        boolean backgroundTime = (System.currentTimeMillis() - lastBackgroundTime) > (10 * 60 * 1000);
        LogUtils3.verbose("ShortCutRedBadgeUtil", "canShortCutBadgeShown backgroundTime = " + backgroundTime);
        // Equivalent to: experiment on, notifications disabled, not yet shown today, and more than
        // ten minutes since clearing.
        return !(!bShowRedPoint || notificationEnabled || !canShowToday || !backgroundTime);
    }

    public static void resetBadgeState() {
        UserPreferences.getInstance().saveRedBadgeShowTime();
    }

    public static void clearBadge(Context context) {
        // When Build.BRAND is xiaomi, the count is set to 0 through BadgeIntentService. Other
        // brands use ShortcutBadger.removeCount.
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            BadgeIntentService.applyCountByNotification(context, 0);
        } else {
            ShortcutBadger.removeCount(context);
        }
        lastBackgroundTime = System.currentTimeMillis();
    }

    public static long getTodayStartTime() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // The second is set to 1, so the result is 00:00:01 local time today rather than exact
        // midnight.
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

}
