/*
 * Holds a Context and a ChannelData and derives objects from them on request. getRefreshData
 * builds a new RefreshData from the channel data on every call, and createRunner returns a new
 * ChannelConfigRepository on the given scheduler each time.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

public class ContextModule5 {

    private final Context context;

    private final ChannelData channelData;

    public ContextModule5(Context context, ChannelData channelData) {
        this.channelData = channelData;
        this.context = context;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    public Context getContext() {
        return context;
    }

    public RefreshData getRefreshData() {
        return RefreshData.fromChannelData(channelData);
    }

    public ChannelConfigRepository createRunner(Scheduler io) {
        return new ChannelConfigRepository(io);
    }
}
