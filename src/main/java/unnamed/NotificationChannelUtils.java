/*
 * Builds Android notification channels for API 26 and up. createDefaultChannel fills createChannel
 * with fixed values, and createChannel turns its parameters into a configured NotificationChannel
 * without registering it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.oppo.news.R;

public class NotificationChannelUtils {

    /**
     * Uses a fixed channel id when the given one is empty, and default importance with no sound,
     * lights, vibration or badge. The placeholder name is replaced by the app_name string.
     */
    @TargetApi(26)
    public static NotificationChannel createDefaultChannel(String channel_id) {

        return NotificationChannelUtils.createChannel(
                TextUtil.isEmpty(channel_id) ? "oppo_channel_id" : channel_id,
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_DEFAULT,
                "",
                null,
                null,
                false,
                0,
                false,
                new long[]{0L},
                false,
                ContextHolder4.getContext().getString(R.string.app_name)
        );
    }

    @TargetApi(26)
    public static NotificationChannel createChannel(String channel_id,
                                                    @NonNull String channel_name,
                                                    int importance,
                                                    String description,
                                                    Uri sound,
                                                    AudioAttributes sound_attribute,
                                                    boolean enabled_light,
                                                    int color,
                                                    boolean enable_vibration,
                                                    long[] vibration_pattern,
                                                    boolean should_show_badge,
                                                    CharSequence channel_show_name) {
        // The constructor needs a name. If channel_show_name is not empty, setName later overrides
        // it, so the visible name can differ from channel_name.
        NotificationChannel notificationChannel = new NotificationChannel(
                channel_id,
                channel_name,
                importance);
        // An empty description is skipped rather than set.
        if (!TextUtil.isEmpty(description)) {
            notificationChannel.setDescription(description);
        }
        // A null sound Uri with null attributes leaves the channel without a sound.
        notificationChannel.setSound(sound, sound_attribute);
        notificationChannel.enableLights(enabled_light);
        notificationChannel.setLightColor(color);
        notificationChannel.enableVibration(enable_vibration);
        // The pattern is stored even when vibration is disabled.
        notificationChannel.setVibrationPattern(vibration_pattern);
        notificationChannel.setShowBadge(should_show_badge);
        if (!TextUtil.isEmpty(channel_show_name)) {
            notificationChannel.setName(channel_show_name);
        }
        // Returned unregistered. The settings take effect only once the channel is passed to
        // NotificationManager.createNotificationChannel, and after that the app can no longer
        // change most of them.
        return notificationChannel;
    }
}
