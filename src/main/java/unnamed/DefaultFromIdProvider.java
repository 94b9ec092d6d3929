/*
 * Picks a from-id to fall back on. It looks up a channel group by name in the user data cache,
 * using "g181" when no group or id is found. It then takes that group's channels from
 * ChannelManager, loading them when none are cached, and returns the fromId of the first channel
 * not in super display, or "-999".
 */
package unnamed;

import com.wellatro.news.data.UserDataCache;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.util.List;

public class DefaultFromIdProvider implements ChannelReadState.ResultCallback {

    @Override
    public String getFromId(String id) {
        String DEFAULT_CHANNEL_GROUP_ID = "g181";

        UserDataCache cache = UserDataStore.getInstance().getUserDataCache();
        Group group = cache.getGroupByName("\u4e00\u70b9\u8d44\u8baf");
        String groupId = group != null ? group.id : DEFAULT_CHANNEL_GROUP_ID;
        // This also covers a group that was found but has an empty id, not just a missing group.
        if (TextUtils.isEmpty(groupId)) {
            groupId = DEFAULT_CHANNEL_GROUP_ID;
        }
        List<Channel> channels = ChannelManager.getInstance().getChannels(groupId);
        if (channels == null) {
            channels = ChannelManager.getInstance().loadChannels(groupId);
        }

        String fromId = "";
        if(channels != null && !channels.isEmpty()){
            for (Channel c : channels) {
                if (!c.isSuperDisplayed()) {
                    fromId = c.fromId;
                    break;
                }
            }
        }

        // An empty fromId on the first matching channel also ends in "-999"; the loop has already
        // stopped and does not try later channels.
        if (!TextUtils.isEmpty(fromId)) {
            return fromId;
        }
        return "-999";
    }
}
