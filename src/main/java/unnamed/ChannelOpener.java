/*
 * Routes a channel to the screen matching its contentType and reports whether it launched
 * anything. Null channels, empty fromId or contentType, and unknown types return false without
 * opening a screen. The tracer event is pushed before the switch, so it is recorded even when the
 * type then turns out to be unknown.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

public class ChannelOpener {
    public boolean openChannel(@NonNull Activity activity, Channel channel) {
        if (channel == null || TextUtils.isEmpty(channel.fromId) || TextUtils.isEmpty(channel.contentType)) {
            return false;
        }

        ThemeActionTracer.getInstance().pushEventId(null, ThemeActionTracer.searchSugSource);

        switch (channel.contentType) {
            case "all":
            case "shorttext":
                SimpleThemeChannelActivity.launch(activity, channel, 0);
                break;
            case "video":
                VideoImmerseActivity.launchDefaultConfigActivity(activity, channel, 2, false, null, 2);
                break;
            case "shortvideo":
                VineIntentBuilder builder = new VineIntentBuilder(activity, 2);
                // Prefers the channel id and falls back to fromId, which the guard above has
                // already checked is non-empty.
                builder.setFromId(TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id);
                builder.setSourceThree();
                builder.start(activity);
                break;
            default:
                return false;
        }
        return true;
    }
}
