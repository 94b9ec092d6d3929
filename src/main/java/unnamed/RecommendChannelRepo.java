package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Source of the channels recommended next to a channel of a group (the search page's
 * "recommended channels"); RecommendChannelLoader asks channel/recommend-channel for them.
 */
public interface RecommendChannelRepo {
    Observable<List<Channel>> loadRecommendChannels(String groupId, String groupFromId, Channel channel);
}
