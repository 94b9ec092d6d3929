/*
 * Holds the context, channel data and channel id for a channel screen, and creates empty refresh
 * data bound to that channel id. The three fields are set once in the constructor and are never
 * reassigned.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class DiscoveryModule {

    public final ChannelData channelData;
    public final Context context;
    public final String channelId;

    public DiscoveryModule(Context context, ChannelData channelData, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.channelData = channelData;
    }


    public ChannelData getChannelData() {
        return channelData;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each call builds a new RefreshData from the stored channelId, so an empty result always
     * names the channel this module was created for.
     */
    public RefreshData createEmptyRefreshData() {
        return RefreshData.emptyData(channelId);
    }
}
