/*
 * Shows a persistent custom-view notification for a Service and promotes that service to the
 * foreground, or tears it down again. A lazily created process-wide instance caches the
 * NotificationManager from the first call. showForegroundNotification builds RemoteViews through
 * HotSearchNotificationBuilder, picks a channel path by SDK level, calls startForeground, and
 * hands off to stopForegroundService when no RemoteViews were produced.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NotificationServiceHelper {
    public NotificationManager notificationManager;
    public static NotificationServiceHelper instance = null;

    /**
     * The first caller creates the instance under the class lock; later callers find it set and
     * return it without locking.
     */
    public static NotificationServiceHelper getInstance() {
        if (instance == null) {
            // Double-checked: the lock is the class itself.
            synchronized (NotificationServiceHelper.class) {
                if (instance == null) {
                    NotificationServiceHelper obj = new NotificationServiceHelper();
                    instance = obj;
                    return obj;
                }
                return instance;
            }
        }
        return instance;
    }

    // 启动前台服务并显示常驻通知
    public void showForegroundNotification(Service context) {
        // The manager is fetched from the application context and cached in the singleton, so
        // later calls from any Service reuse it.
        Context base = context.getApplicationContext();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Without a manager the method returns before startForeground, so the service is never
        // promoted.
        if (notificationManager == null) {
            return;
        }

        RemoteViews remoteViews = HotSearchNotificationBuilder.buildHotSearchRemoteViews(base);

        NotificationCompat.Builder builder;

        // On O and above an existing channel with this id is reused; otherwise
        // NotificationChannelUtils creates one, and it is registered with
        // createNotificationChannel before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager != null
                    ? notificationManager.getNotificationChannel("oppo_channel_id_hot_search")
                    : null;
            if (channel == null) {
                channel = NotificationChannelUtils.createDefaultChannel("oppo_channel_id_hot_search");
            }

            builder = new NotificationCompat.Builder(base, channel.getId());

            Intent notificationIntent = new Intent(base, NavibarHomeActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            builder.setSmallIcon(R.drawable.logo, 9999999)
                    .setAutoCancel(false) //设置通知被点击一次是否自动取消
                    .setOngoing(true)
                    .setSound(null)//铃声
                    .setVibrate(null)//震动
                    .setPriority(Notification.PRIORITY_MAX)
                    .setChannelId(channel.getId())
                    .setCustomContentView(remoteViews)
                    .setContentIntent(null);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            LogUtils3.verbose("notification_log", "Build.VERSION_CODES.O");
        } else {
            // Below O the channel id is only handed to the builder; no channel is registered.
            builder = new NotificationCompat.Builder(base, "oppo_channel_id_hot_search");

            Intent notificationIntent = new Intent(base, NavibarHomeActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            builder.setSmallIcon(R.drawable.logo, 9999999)
                    .setAutoCancel(false) //设置通知被点击一次是否自动取消
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSound(null)//铃声
                    .setVibrate(null)//震动
                    .setCustomContentView(remoteViews)
                    .setContentIntent(null);
            LogUtils3.verbose("notification_log", "low->>Build.VERSION_CODES.O");
        }
        // 构造Notification
        Notification notification = builder.build();
        // 通知被点击后，自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // 10001 is the notification id handed to startForeground.
        context.startForeground(10001, notification);
        LogUtils3.verbose("notification_log", "startForeground");
        // startForeground runs before this check, so even with no RemoteViews the service goes
        // foreground briefly before it is torn down.
        if (remoteViews == null) {
            stopForegroundService(context);
            LogUtils3.verbose("notification_log", "remoteViews is null , cancel");
        }
    }

    /**
     * stopForeground(true) also removes the notification, then stopSelf ends the service; any
     * exception from either is swallowed, so callers get no failure signal.
     */
    public void stopForegroundService(Service context) {
        try {
            context.stopForeground(true);
            context.stopSelf();
        } catch (Exception e) {
        }
    }
}
