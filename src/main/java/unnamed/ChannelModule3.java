package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Dagger module of a channel page: the page's context and channel data, and what follows from
 * them. The channel fragments build it; it is the same module as {@link ContextModule5}, under
 * the name that the channel components take.
 */
public class ChannelModule3 extends ContextModule5 {

    public ChannelModule3(Context context, ChannelData channelData) {
        super(context, channelData);
    }
}
