package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelPresenter extends BaseCardData {
    public ChannelPresenter(String fromId) {

    }

    /**
     * A null channelData or channel gives fromId "".
     */
    public static ChannelPresenter fromChannelData(ChannelData channelData) {
        Channel channel;
        String fromId;
        if (channelData != null && (channel = channelData.channel) != null) {
            fromId = channel.fromId;
        } else {
            fromId = "";
        }
        return new ChannelPresenter(fromId);
    }
}
