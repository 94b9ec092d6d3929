package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Repository of the channels recommended next to a keyword channel (the empty keyword page's
 * "recommended channels", ChannelListUseCase2): asks the RecommendChannelLoader for the channel's
 * recommendations within the channel's group, else the group the user is in (AppConfig).
 */
public class RecommendChannelsHelper {
    public final RecommendChannelLoader dataSource;

    public RecommendChannelsHelper(RecommendChannelLoader dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<List<Channel>> fetchChannels(ChannelInfo2 info) {
        Channel channel = info.channel;
        if (channel == null) {
            channel = new Channel();
            channel.id = info.channelId;
            channel.name = info.channelName;
        }
        AppConfig config = AppConfig.getInstance();
        String groupId = TextUtils.isEmpty(channel.groupId) ? config.groupId : channel.groupId;
        return dataSource.loadRecommendChannels(groupId, config.groupFromId, channel);
    }
}
