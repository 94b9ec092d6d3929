/*
 * Shows download progress, failure and completion in one system notification. getInstance lazily
 * creates the singleton under double-checked locking, stores the current context and builds the
 * static builder and NotificationManager. updateProgress, showFailed and showFinished then change
 * that one builder and post it under the same id, 26761, so each post replaces the previous
 * notification. The builder and manager are set only in initNotification, so getInstance has to
 * run before the other methods. The progress field holds the last percentage shown, and both end
 * states reset it to 0 so the next download starts from zero.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.oppo.news.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.push.YdPushUtil;

public class DownloadNotification {
    public static DownloadNotification instance;
    public static Context context;
    public static NotificationCompat.Builder builder;
    public static NotificationManager notificationManager;
    public int progress;

    public static void initNotification() {
        notificationManager = (NotificationManager) ContextHolder4.getCurrentContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel setup runs before the builder is made. The builder keeps the fixed title,
        // creation time and status icon for later updates.
        YdPushUtil.createSilentChannel(ContextHolder4.getCurrentContext());
        builder = new NotificationCompat.Builder(ContextHolder4.getCurrentContext(), "oppo_2")
                .setContentTitle(ContextHolder4.getCurrentContext()
                        .getString(R.string.notification_download_title))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.status_icon);
    }

    public static DownloadNotification getInstance() {
        if (instance == null) {
            synchronized (DownloadNotification.class) {
                if (instance == null) {
                    instance = new DownloadNotification();
                    context = ContextHolder4.getCurrentContext();
                    initNotification();
                }
            }
        }
        return instance;
    }

    public void updateProgress(int progress) {
        // The incoming value is divided by 100, so 4550 becomes 45. The notification is reposted
        // only when the result is more than one point above the last value shown: after 45, a
        // value of 46 is skipped and 47 is posted, which limits notify calls.
        int temp = progress / 100;
        if ((temp - this.progress) > 1) {
            this.progress = temp;

            builder.setProgress(100, temp, false);
            // An ongoing notification cannot be swiped away by the user while the download runs.
            builder.setOngoing(true);
            builder.setContentTitle(ContextHolder4.getCurrentContext().getString(R.string.notification_download_title));
            builder.setContentText(ContextHolder4.getCurrentContext().
                    getString(R.string.notification_download_progress, temp, "%"));

            notificationManager.notify(26761, builder.build());
        }
    }

    public void showFailed() {
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("service_type", 170);

        builder.setContentTitle(ContextHolder4.getCurrentContext().getString(R.string.notification_download_title));
        builder.setContentText(ContextHolder4.getCurrentContext().getString(R.string.notification_download_failed));
        // A max of 0 clears the progress bar left by updateProgress.
        builder.setProgress(0, 0, false);
        // Tapping the failure notification starts HipuService with service_type 170, and
        // auto-cancel removes the notification on that tap.
        builder.setContentIntent(PendingIntent.getService(context, 0, intent, 1207959552));
        builder.setAutoCancel(true);

        Notification notify = builder.build();
        notificationManager.notify(26761, notify);

        // Resetting to 0 lets the next download's first update pass the greater-than-one check.
        progress = 0;
    }

    public void showFinished(String path) {
        // context is set only by getInstance, so this call does nothing until getInstance has run.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("file_path", path);
        intent.putExtra("service_type", 160);

        // In the background the finished state becomes a tappable notification that starts
        // HipuService with the file path and service_type 160. In the foreground the notification
        // is removed and the service is launched at once with the same intent.
        if (AppEventRegistry.getInstance().isInBackground()) {
            builder.setContentTitle("下载完成，点击安装");
            builder.setContentText("");
            builder.setProgress(0, 0, false);
            builder.setContentIntent(PendingIntent.getService(context, 0, intent, 1207959552));
            builder.setAutoCancel(true);

            Notification notify = builder.build();
            notificationManager.notify(26761, notify);
        } else {
            notificationManager.cancel(26761);
            HipuService.launchService(context, intent);
        }

        progress = 0;
    }

    /**
     * The manager exists only after getInstance, which is why it is checked for null here.
     */
    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(26761);
        }
    }
}
