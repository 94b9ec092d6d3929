/*
 * Shows or clears the app's launcher badge count together with a matching notification, doing the
 * work on an IntentService worker thread. applyCountByNotification packs the count and its display
 * text into an intent and starts the service. onStart fetches the NotificationManager before the
 * base class queues the intent. onHandleIntent then builds the notification, hands it and the
 * count to ShortcutBadger, and either posts it or cancels it. One id serves as the cancel id, the
 * PendingIntent request code and the notify id, so each call replaces the previous notification.
 */
package com.wellatro.news.badger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {
    private static final int BADGENOTIFI_ID = 8760;
    public NotificationManager notificationManager;

    /**
     * The text uses Math.max(count, 1), so a count of 0 or below still formats as 1, while
     * badgeCount keeps the real value; for example, count 0 yields text for 1, but the handler
     * then cancels rather than shows it. Any exception from startService is printed and swallowed.
     */
    public static void applyCountByNotification(Context context, int count) {
        try {
            Intent intent = new Intent(context, BadgeIntentService.class)
                    .putExtra("badgeCount", count).putExtra("text", String.format(context.getString(R.string.has_new_news), Math.max(count, 1)));
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The manager is obtained in onStart before the intent is queued to this thread.
        if (intent == null || notificationManager == null) {
            return;
        }
        try {
            int count = intent.getIntExtra("badgeCount", 0);
            String text = intent.getStringExtra("text");
            // Clears any earlier notification with this id before a new one is built, so a stale
            // one never lingers.
            notificationManager.cancel(BADGENOTIFI_ID);
            Intent appIntent = new Intent(this, UserGuideActivity.class);
            // Restricting the intent to this package keeps the tap target inside the app.
            appIntent.setPackage(getPackageName());
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(getApplicationContext(), BADGENOTIFI_ID, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(getApplicationContext())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text).setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo).build();
            // Auto-cancel makes a tap on the notification remove it as well as open the activity.
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            // Called before notify/cancel so ShortcutBadger sees the built notification and count
            // first.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, count);
            // Zero or negative counts end in a cancel, so no notification stays visible.
            if (count <= 0) {
                notificationManager.cancel(BADGENOTIFI_ID); //隐藏角标需要取消通知
            } else {
                notificationManager.notify(BADGENOTIFI_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The assignment must come before super.onStart, which queues the intent to the worker; in
        // the other order the worker could find the field null and drop the intent.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

}
