/*
 * Shows one download's progress, failure and completion in a single notification with id 26760,
 * and starts HipuService to install the file. getInstance creates the singleton and the shared
 * static manager and builder. Every method reuses that one builder, so settings such as ongoing,
 * content intent and auto-cancel carry over into later notifications unless overwritten.
 * lastProgress throttles updates, and the install, failure and finish paths reset it to 0. The
 * static notification field tracks only the finished notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.oppo.news.R;
import com.wellatro.news.HipuService;
import com.wellatro.news.push.YdPushUtil;

/**
 * Notification 管理类
 */
public class DownloadNotifier {
    public static DownloadNotifier instance;
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder builder;
    public static Notification notification;
    /**
     * Captured on the first getInstance call. startInstall and showDownloadFinished do nothing
     * while it is null.
     */
    public static Context appContext;
    public int lastProgress;


    /**
     * Must run before any instance method, because they all use builder and notificationManager.
     * getInstance guarantees this.
     */
    public static void initNotification() {
        notificationManager = (NotificationManager) ContextHolder4.getCurrentContext().getSystemService(Context.NOTIFICATION_SERVICE);
        YdPushUtil.createSilentChannel(ContextHolder4.getCurrentContext());
        builder = new NotificationCompat.Builder(ContextHolder4.getCurrentContext(), "oppo_2");
        String notifiTitle = ContextHolder4.getCurrentContext().getString(R.string.notification_download_title);
        builder.setContentTitle(notifiTitle)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.status_icon);
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                    appContext = ContextHolder4.getCurrentContext();
                    initNotification();
                }
            }
        }
        return instance;
    }

    /**
     * 更新下载进度
     * @param progress
     */
    public void updateProgress(int progress) {
        // Dividing by 100 maps an input of 0 to 10000 onto the bar's 0 to 100, truncating.
        int newProgress = progress / 100;
        // A post happens only when progress gains at least 2 percent. With lastProgress 10, an
        // input of 1150 gives 11 and is skipped, while 1250 gives 12 and is posted. The resets
        // elsewhere keep a new download from being held back by an old value.
        if (newProgress - lastProgress > 1) {
            lastProgress = newProgress;
            builder.setProgress(100, lastProgress, false);
            builder.setOngoing(true);
            builder.setContentTitle(ContextHolder4.getCurrentContext().getString(R.string.notification_download_title));
            String progressStr = ContextHolder4.getCurrentContext().getString(R.string.notification_download_progress, lastProgress, "%");
            builder.setContentText(progressStr);
            notificationManager.notify(26760, builder.build());
        }
    }

    /**
     * 开始安装
     * @param path 文件路径
     */
    public void startInstall(String path) {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("file_path", path);
        intent.putExtra("service_type", 140);
        // The progress notification is removed before the install service starts. Service type 140
        // matches the finished notification's intent.
        notificationManager.cancel(26760);
        HipuService.launchService(appContext, intent);
        lastProgress = 0;
    }

    /**
     * 显示下载失败
     */
    public void showDownloadFailed() {
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("service_type", 150);
        builder.setContentTitle(ContextHolder4.getCurrentContext().getString(R.string.notification_download_title));
        builder.setContentText(ContextHolder4.getCurrentContext().getString(R.string.notification_download_failed));
        builder.setProgress(0, 0, false);
        // FLAG_ONE_SHOT lets the intent fire once. FLAG_UPDATE_CURRENT replaces the extras of a
        // matching pending intent, which is needed because the finished path uses the same request
        // code.
        builder.setContentIntent(PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT));
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        notificationManager.notify(26760, notification);
        lastProgress = 0;
    }

    /**
     * 显示下载完成
     * @param path
     */
    public void showDownloadFinished(String path) {
        // Clears any earlier finished notification before posting a new one. lastProgress is
        // reset here so the next download counts from 0.
        dismissFinished();
        lastProgress = 0;
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("file_path", path);
        intent.putExtra("service_type", 140);
        // Ongoing keeps the notification from being swiped away, while auto-cancel still removes
        // it when tapped.
        builder.setContentTitle(appContext.getResources().getString(R.string.download_finished_ask_install))
                .setSmallIcon(R.drawable.status_icon)
                .setContentText(appContext.getResources().getString(R.string.notification_downlaod_success))
                .setContentIntent(PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT))
                .setOngoing(true)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }
        // Stored so that dismissFinished can tell a finished notification is showing.
        notificationManager.notify(26760, notification);
    }

    /**
     * 取消下载完成的通知
     */
    public void dismissFinished() {
        // Only showDownloadFinished sets the field, because the failure path keeps its
        // notification in a local. The cancel removes whatever is then shown under id 26760.
        if (notification != null) {
            notificationManager.cancel(26760);
            notification = null;
        }
    }

}
