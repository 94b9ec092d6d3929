/*
 * Maps a notification type to a channel id, first making sure the matching channel exists. Each
 * channel is created lazily, cached in its static field and registered with the system
 * NotificationManager. Below Android O nothing is created, but the id is still returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.torbedor.iReader.app.APP;

/**
 * Creates the app's notification channels on first use.
 */
public class NotificationChannels {
    public static volatile NotificationChannel activityChannel;
    public static volatile NotificationChannel audioChannel;
    public static volatile NotificationChannel progressChannel;

    /**
     * Type 3 returns "3" and type 2 returns "2". Any other type, such as 0 or 5, returns "1".
     */
    public static String getChannelId(int type) {
        switch (type) {
            case 3:
                createProgressChannel();
                return "3";
            case 2:
                createAudioChannel();
                return "2";
            default:
                createActivityChannel();
                return "1";
        }

    }

    @SuppressLint("WrongConstant")
    public static void createAudioChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (audioChannel == null) {
            audioChannel = new NotificationChannel("2", "\u97f3\u9891\u901a\u77e5", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(audioChannel);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void createProgressChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (progressChannel == null) {
            progressChannel = new NotificationChannel("3", "\u8fdb\u5ea6\u901a\u77e5", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(progressChannel);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void createActivityChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (activityChannel == null) {
            activityChannel = new NotificationChannel("1", "\u6d3b\u52a8\u901a\u77e5", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(activityChannel);
            }
        }
    }
}
