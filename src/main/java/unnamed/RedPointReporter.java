package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

/**
 * Remembers which channel red points the user has already seen, per place they are shown
 * ("top" for the channel tab strip, "square" for the add-channel grid): report stores the red
 * point value that was seen for a channel, and hasRedDot shows the dot only while the channel
 * carries a red point (not empty, not "0") that differs from the one last seen there, so a new
 * red point from the server shows again.
 */
public final class RedPointReporter {

    private RedPointReporter() {
    }

    public static void report(String channelKey, String place, String redpoint) {
        if (TextUtils.isEmpty(channelKey) || TextUtils.isEmpty(redpoint)) {
            return;
        }
        PreferenceStore.putString(key(channelKey, place), redpoint);
    }

    public static boolean hasRedDot(Channel channel, String place) {
        if (channel == null || TextUtils.isEmpty(channel.redpoint) || "0".equals(channel.redpoint)) {
            return false;
        }
        return !channel.redpoint.equals(PreferenceStore.getString(key(channel.fromId, place), null));
    }

    private static String key(String channelKey, String place) {
        return "red_point_seen_" + place + "_" + channelKey;
    }
}
