package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Dagger module of one Migu TV channel page: supplies the page's context, its channel and its
 * position among the online pages to the channel's component.
 */
public class RawResponse {
    public final Context context;
    public final ChannelData channelData;
    public final int position;

    public RawResponse(Context context, ChannelData channelData, int position) {
        this.context = context;
        this.channelData = channelData;
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    /** The page's position among the online pages. */
    public int getIntValue() {
        return position;
    }
}
