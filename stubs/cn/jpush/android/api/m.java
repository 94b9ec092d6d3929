package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.lang.reflect.Field;
import java.util.HashMap;

import cn.jpush.android.data.c;
import cn.jpush.android.util.ai;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): builds, numbers and cancels the
 * notifications of pushed messages, and looks up the app's notification layout in its R class.
 */
public final class m {
    private m() {
    }

    /** The notification id of a message: kind 0 for its notification, 1 for its download. */
    public static int a(c task, int kind) {
        return idOf(task.c, kind);
    }

    private static int idOf(String msgId, int kind) {
        return (msgId == null ? 0 : msgId.hashCode() & 0x3fffffff) * 2 + kind;
    }

    /** Cancels the notification of a message once its app is installed. */
    public static void a(Context context, String msgId) {
        if (ai.a(msgId)) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(idOf(msgId, 0));
        nm.cancel(idOf(msgId, 1));
    }

    /** Fills a notification built without Notification.Builder. */
    public static void a(Notification notification, Context context, String title, String text, PendingIntent intent) {
        notification.contentIntent = intent;
        notification.tickerText = title;
        if (notification.extras != null) {
            notification.extras.putString(Notification.EXTRA_TITLE, title);
            notification.extras.putString(Notification.EXTRA_TEXT, text);
        }
    }

    /** The notification of a message; a tap sends {@code intent}, a swipe too when {@code deleteIntent}. */
    public static Notification a(Context context, int notificationId, Intent intent, c task, boolean largeIcon, boolean deleteIntent) {
        if (intent == null) {
            return null;
        }
        PendingIntent tap = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(cn.jpush.android.e.b)
                .setContentTitle(task.s)
                .setContentText(task.t)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(tap);
        if (deleteIntent) {
            builder.setDeleteIntent(tap);
        }
        if (largeIcon) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), cn.jpush.android.e.b));
        }
        return builder.build();
    }

    /** The ids of the named fields of an R class ({@code rClass}, e.g. "com.example.R$id"). */
    public static HashMap<String, Integer> a(String rClass, String[] names) {
        HashMap<String, Integer> ids = new HashMap<>();
        try {
            Class<?> r = Class.forName(rClass);
            for (String name : names) {
                try {
                    Field field = r.getField(name);
                    ids.put(name, field.getInt(null));
                } catch (NoSuchFieldException e) {
                    // not in this app's resources
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // the app has no such resources
        }
        return ids;
    }
}
