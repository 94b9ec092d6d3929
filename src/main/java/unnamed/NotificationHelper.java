/*
 * Builds push notifications. buildNotification fills a NotificationBuilder with title, text, sound
 * and an optional big picture, then adds a delete intent to HipuService, the caller's content
 * intent, priority and auto-cancel, and builds. NotificationBuilder wraps a
 * NotificationCompat.Builder preset with default title, text, icons and time, and on Android 8.0
 * and above makes sure a channel exists. Each setter forwards to the wrapped builder and returns
 * this for chaining. setBigPicture also passes a notification built at that moment, with the image
 * url, to PushNotificationManager.showImageNotification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.HipuService;

public class NotificationHelper {

    public static Notification buildNotification(Context context, String channelId, int id, String title, String message,
                                                 String img_url, boolean hasSound, PendingIntent pendingIntent
            , PushNotificationManager.PushListener listener) {
        // The notification built inside setBigPicture carries only what is set before that call;
        // the delete and content intents and the priority are added after it.
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.setContentTitle(title);
        builder.setContentText2(message);
        builder.setSoundEnabled(hasSound);
        builder.setBigPicture(img_url, id, title, message, listener);
        // Clearing the notification starts HipuService with delete_id set to id and service_type
        // 2000.
        Intent delintent = new Intent(context, HipuService.class);
        delintent.putExtra("delete_id", id);
        delintent.putExtra("service_type", 2000);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call share one PendingIntent and
        // replace its extras, so it carries the most recent id.
        builder.setDeleteIntent(PendingIntent.getService(context, 0, delintent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(pendingIntent);
        // API 24 and above get the value 4 and older versions get PRIORITY_MAX.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setPriority(4);
        } else {
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        builder.setAutoCancel2(true);
        return builder.build();
    }

    public static class NotificationBuilder {
        public NotificationCompat.Builder builder;
        public NotificationManager manager;
        public Context context;

        public NotificationBuilder(Context context, String channelId) {
            this.context = context;
            // A null or empty channel id falls back to a fixed default id.
            if (TextUtils.isEmpty(channelId)) {
                channelId = "oppo_channel_id";
            }
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On 8.0 and above an existing channel with this id is reused, or
            // NotificationChannelUtils creates a default one. The channel is registered only when
            // the manager is non-null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {            //8.0通知适配
                NotificationChannel channel = null;
                if (manager != null) {
                    channel = manager.getNotificationChannel(channelId);
                }
                if (channel == null) {
                    channel = NotificationChannelUtils.createDefaultChannel(channelId);
                }
                // The chained setChannelId(channelId) below runs last, so channelId is the id the
                // built notification uses.
                builder = new NotificationCompat.Builder(context, channel.getId());
                builder.setChannelId(channel.getId());
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
                LogUtils3.verbose("notification_log", "Build.VERSION_CODES.O");
            } else {
                builder = new NotificationCompat.Builder(context, channelId);
                LogUtils3.verbose("notification_log", "low->>Build.VERSION_CODES.O");
            }
            // Defaults are a title and share text from resources, the current time, auto-cancel,
            // the status icon and a large logo. buildNotification overwrites the title and text
            // afterwards.
            builder.setContentTitle(context.getString(R.string.message_title))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.status_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push_logo01))
                    .setContentText(context.getString(R.string.share_app_title))
                    .setChannelId(channelId)
                    .setOngoing(false);
            // When the RomUtil check is true, the coloured small icon replaces the default one.
            if (RomUtil.isHuaweiDevice()) {
                builder.setSmallIcon(R.drawable.status_icon_colours);
            }
            // From API 21 on, the full content is shown on the lock screen.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
        }

        public NotificationBuilder setContentText2(String content) {
            builder.setContentText(content);
            return this;
        }

        public NotificationBuilder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public NotificationBuilder setAutoCancel2(boolean flag) {
            builder.setAutoCancel(flag);
            return this;
        }


        /**
         * Turning sound off clears it with setSound(null). Turning it on sets DEFAULT_SOUND
         * through setDefaults, which replaces any earlier defaults flags.
         */
        public NotificationBuilder setSoundEnabled(boolean enable) {
            if (!enable) {
                builder.setSound(null);
            } else {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public NotificationBuilder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public NotificationBuilder setDeleteIntent(PendingIntent pi) {
            builder.setDeleteIntent(pi);
            return this;
        }

        /**
         * 大图展示仅在 API 26 及以上且非三星设备上生效
         */

        public NotificationBuilder setBigPicture(final String img_url, int id, String title, String message,
                                          PushNotificationManager.PushListener listener) {
            // Returns without changes for an empty url, below API 26, or for the brand excluded by
            // name.
            if (TextUtils.isEmpty(img_url)) {
                return this;
            }
            boolean isValidate = Build.VERSION.SDK_INT >= 26 && !"samsung".equalsIgnoreCase(Build.BRAND);
            if (!isValidate) {
                return this;
            }
            // A bundled default image fills the big-picture style first, and the real url goes to
            // PushNotificationManager below.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big_image_default_icon))
                    .setBigContentTitle(title)
                    .setSummaryText(message));
            // Looks up the "big_picture" view id in the "android" package, or in a vendor package
            // for one brand; getIdentifier returns 0 if it is not found.
            String className = "android";
            if ("meizu".equalsIgnoreCase(Build.BRAND)) {
                className = "flyme";
            }
            int icon = context.getResources().getIdentifier("big_picture", "id", className);
            PushNotificationManager mPushNotificationManager = PushNotificationManager.getInstance();
            // The listener is registered before the url, the notification, its bigContentView, the
            // icon id and the default image resource are handed over.
            mPushNotificationManager.addListener(listener);
            Notification notification = builder.build();
            mPushNotificationManager.showImageNotification(img_url, builder, notification,
                    id, notification.bigContentView, icon, R.drawable.notification_big_image_default_icon, title, message);
            return this;
        }

        /**
         * Each call builds a new Notification from the builder's current state.
         */
        public Notification build() {
            return builder.build();
        }

    }

}
