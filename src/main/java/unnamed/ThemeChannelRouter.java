/*
 * Opens a page for a subscribed channel chosen by its theme type string. "video" and "shortvideo"
 * go to DiscoveryNavigator, and any other type opens SimpleThemeChannelActivity. A null channel or
 * context does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

/**
 * Opens the page that matches the theme type of a subscribed channel.
 */

public class ThemeChannelRouter {

    public void openSubscribedChannel(Context context, ThemeSubscribedChannel subscribedChannel) {
        if (subscribedChannel == null || context == null) return;

        switch (subscribedChannel.getThemeType()) {
            case "video":
                DiscoveryNavigator.openVideo(context, subscribedChannel.getChannel(), null);
                break;
            case "shortvideo":
                DiscoveryNavigator.openKuaishouTheme(context, subscribedChannel.getChannel());
                break;
            default:
                // Needs context to be an Activity here; any other Context fails the cast.
                SimpleThemeChannelActivity.launch((Activity) context,
                        subscribedChannel.getChannel(), 0);
                break;
        }
    }

}
