/*
 * Shows push notifications whose picture must be downloaded first and reports the outcome to
 * registered PushListeners. showImageNotification marks the id, downloads the image into the
 * push_image folder, attaches the bitmap to a RemoteViews or a BigPictureStyle, deletes the file
 * and calls onShown; a download message instead unmarks the id and calls onFailed.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 推送通知栏
 */

public class PushNotificationManager {
    public static PushNotificationManager instance;
    /**
     * Ids marked when an image notification starts; within this class only the download message
     * callback removes one.
     */
    public final Set<Integer> notifiedIds = new HashSet<>();

    public ArrayList<PushListener> listeners = new ArrayList<>();

    public static PushNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }
        return instance;
    }

    public boolean isNotified(int id) {
        return notifiedIds.contains(id);
    }

    public boolean removeNotified(int id) {
        return notifiedIds.remove(id);
    }

    /**
     * Returns false when the id was already present, as Set.add does; removeNotified likewise
     * returns false for an absent id.
     */
    public boolean markNotified(int id) {
        return notifiedIds.add(id);
    }

    public void showImageNotification(final String imageUrl,
                                      final NotificationCompat.Builder builder, final Notification inboxStyleNotification,
                                      final int notificationId, final RemoteViews contentView, @IdRes final int viewId,
                                      @DrawableRes final int iconId, final String title, final String bigContentTitle) {
        // Same folder as buildImagePath; mkdir creates only the last directory level, and a
        // failure is only logged, so the download still starts.
        final String path = FileCacheUtil.getImageDir() + "/push_image";  // path 是字符串，想要转换成文件的形式
        File file = new File(path);
        if (!file.exists()) {
            boolean isMkdir = file.mkdir();
            if (!isMkdir) {
                Logger3.error("Push", "Create push temp folder failed.");
            }
        }
        // Marked before the download, so isNotified is already true while the image is fetched.
        markNotified(notificationId);
        final String localPath = buildImagePath(imageUrl);
        ResourceDownloader.download(imageUrl, localPath, new EmptyTransferListener() {

            @Override
            public void onFileReady(String url, File file) {
                super.onFileReady(url, file);
                // A null contentView selects the BigPictureStyle route through builder; otherwise
                // the bitmap goes into the given RemoteViews.
                boolean usingInboxStyle = contentView == null;
                File checkFile = new File(localPath);
                // If the downloaded file is absent no listener is called and the id stays marked.
                if (checkFile.exists()) {
                    try {
                        // decodeFile returns null for an unreadable image, and that null is still
                        // applied.
                        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                        if (!usingInboxStyle) {
                            contentView.setImageViewBitmap(viewId, bitmap);
                        } else {
                            builder.setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setBigContentTitle(title)
                                    .setSummaryText(bigContentTitle));
                        }
                    } catch (Exception ignored) {
                    } finally {
                        checkFile.delete();
                    }
                    // The BigPictureStyle route builds a fresh Notification from builder; the
                    // RemoteViews route reports the Notification the caller passed in.
                    if (usingInboxStyle) {
                        notifyListeners(true, notificationId, builder.build());
                    } else {
                        notifyListeners(true, notificationId, inboxStyleNotification);
                    }
                }
            }

            @Override
            public void onMessage(String url, String message) {
                super.onMessage(url, message);
                removeNotified(notificationId);
                notifyListeners(false, notificationId, builder.build());

            }
        });
    }

    /**
     * The file name comes from ImageCacheKeys.buildKeyWithSuffix for the URL, placed in the
     * push_image folder under the image cache directory.
     */
    public static String buildImagePath(String imageUrl) {
        String fileName;
        fileName = ImageCacheKeys.buildKeyWithSuffix(imageUrl, 4, null);
        String path = FileCacheUtil.getImageDir() + "/push_image";
        fileName = path + "/" + fileName;
        return fileName;
    }

    public void notifyListeners(boolean success, int notificationId, Notification notification) {
        if (success) {
            for (PushListener listener : listeners) {
                listener.onShown(notificationId, notification);
            }
        } else {
            for (PushListener listener : listeners) {
                listener.onFailed(notificationId, notification);
            }
        }
    }

    public void addListener(PushListener listener) {
        // Duplicates by equals are ignored, so a listener registered twice is still called once
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface PushListener {

        void onShown(int notificationId, Notification notification);

        void onFailed(int notificationId, Notification notification);

    }

    /**
     * 检测通知栏是否开启
     *
     * @param mContext
     * @return 开启返回true，关闭返回false
     */
    public boolean isNotificationEnabled(Context mContext) {

        // Below API level 19 the method always reports false.
        if (Build.VERSION.SDK_INT >= 19
                ) {// android 4.4以上才有这个API
            try {
                AppOpsManager mAppOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = mContext.getApplicationInfo();
                String pkg = mContext.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by reflection rather than
                // called directly.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());

                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the Integer.class receiver passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Enabled only when the mode equals MODE_ALLOWED; any other mode, or any exception
                // during the lookup, gives false.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                        .MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        } else {
            return false;
        }
    }

}
