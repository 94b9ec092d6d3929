/*
 * Bundles an Android Context with one channel's ChannelData and MiguClassify so they travel
 * together; all three are set once in the constructor and never changed.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelContext2 {

    public final Context context;
    public final ChannelData channelData;
    public final MiguClassify classify;

    public ChannelContext2(Context context, ChannelData channel, MiguClassify classify) {
        this.context = context;
        this.channelData = channel;
        this.classify = classify;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    public Context getContext() {
        return context;
    }

    public MiguClassify getClassify() {
        return classify;
    }
}
