package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.data.JPushLocalNotification;

/*
 * Stand-in for a part of the JPush SDK (not served): the notifications the app scheduled locally;
 * each shows once its time has come, at the next check (heartbeat or device start).
 */
public class LocalNotificationManager {
    private static LocalNotificationManager instance;
    private final Map<Long, JPushLocalNotification> scheduled = new LinkedHashMap<>();

    public static synchronized LocalNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    public synchronized void addNotification(Context context, JPushLocalNotification notification) {
        if (notification != null) {
            scheduled.put(notification.notificationId, notification);
            checkPending(context);
        }
    }

    public synchronized void removeNotification(Context context, long id) {
        scheduled.remove(id);
        manager(context).cancel((int) id);
    }

    public synchronized void clearNotifications(Context context) {
        for (Long id : scheduled.keySet()) {
            manager(context).cancel(id.intValue());
        }
        scheduled.clear();
    }

    /** Shows the notifications whose time has come. */
    public synchronized void checkPending(Context context) {
        long now = System.currentTimeMillis();
        for (Iterator<JPushLocalNotification> it = scheduled.values().iterator(); it.hasNext(); ) {
            JPushLocalNotification n = it.next();
            if (n.broadcastTime <= now) {
                it.remove();
                manager(context).notify((int) n.notificationId, new Notification.Builder(context)
                        .setSmallIcon(cn.jpush.android.e.b)
                        .setContentTitle(n.title)
                        .setContentText(n.content)
                        .setWhen(n.broadcastTime)
                        .build());
            }
        }
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
