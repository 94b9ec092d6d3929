/*
 * Opens and closes a notification service through intents built by NotificationIntents. It starts
 * or stops the service on the current context and logs the outcome instead of throwing. The open
 * methods attach a Bundle under a fixed extra key. The recommend path first checks timing,
 * settings, an experiment and whether a given app is installed, then requests recommendations and
 * opens a fixed notification type.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.wellatro.news.push.notification.NotificationRecommend;

import java.util.ArrayList;

public class NotificationHelper2 {
    /**
     * Any exception from starting the service is logged and swallowed, so callers never see a
     * failure.
     */
    public static void startServiceSafely(Intent intent, boolean deliver) {
        if (intent == null) return;

        try {
            // On Android O and later, startForegroundService is used only when deliver is true;
            // every other case uses startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && deliver) {
                ContextHolder4.getCurrentContext().startForegroundService(intent);
            } else {
                ContextHolder4.getCurrentContext().startService(intent);
            }
            LogUtils3.verbose("notification_log", "startServiceSuccess");

        } catch (Exception e) {
            LogUtils3.verbose("notification_log", "startServiceError:" + e.getMessage());
        }
    }

    public static void openNotificationByType(String action) {
        // Passes no Bundle and uses foreground mode.
        openNotification(action, null);
    }

    public static boolean isHostAppInstalled() {
        return InstalledAppScanner.isInstalled("com.hipu.wellatro");
    }

    public static void openNotificationRecommend2() {
        if (canShowRecommend()) {
            NotificationRecommendManager.getInstance().requestRecommends(null);
            openNotificationByType("notification_type_search_hot");
            LogUtils3.verbose("notification_log", "openNotificationRecommend()");
        }
    }

    public static boolean canShowRecommend() {
        // All four conditions must hold: the stored recommend time has passed, the setting and the
        // experiment are enabled, and the app is not installed. The check stops at the first
        // false.
        return System.currentTimeMillis() >= AppSettings.getInstance().getNotificationRecommendTime()
                && AppSettings.getInstance().isNotificationRecommendEnabled()
                && ExperimentManager.getInstance().getExperiment(RecommendSwitch.class).isEnabled()
                && !isHostAppInstalled();

    }

    public static void stopServiceSafely(Intent intent) {
        if (intent == null) return;

        try {
            ContextHolder4.getCurrentContext().stopService(intent);
            LogUtils3.verbose("notification_log", "stopServiceSuccess");

        } catch (Exception e) {
            LogUtils3.verbose("notification_log", "stopServiceError:" + e.getMessage());
        }
    }

    public static void openNotification(String entrance, Bundle msg) {
        openNotificationWithMode(entrance, msg, true);
    }

    public static void openNotificationWithMode(String entrance, Bundle msg, boolean deliver){
        Intent intent = NotificationIntents.createIntent(entrance, "notification_open");
        // A null msg still sets the extra key, with a null value.
        intent.putExtra("extra_data_key", msg);
        startServiceSafely(intent, deliver);
    }

    public static void closeNotification(String entrance) {
        stopServiceSafely(NotificationIntents.createIntent(entrance, "notification_close"));
    }

    public static boolean hasRecommendations(){
        ArrayList<NotificationRecommend> recommends = NotificationRecommendManager.getInstance().getRecommends();
        // Both a null list and an empty list count as none.
        return recommends != null && recommends.size() > 0;
    }
}
