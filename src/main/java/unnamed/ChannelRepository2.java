package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The we-media channels the user follows (WemediaChannelRepository): whether one is followed,
 * following and unfollowing it (true on success), looking a followed one up by id/from id, and
 * searching channels to recommend.
 */
public interface ChannelRepository2 {

    boolean isOnline(Channel channel);

    Single<Boolean> onlineChannel(Channel channel);

    Single<Boolean> offlineChannel(Channel channel);

    Channel getChannel(String keyword);

    Observable<List<Channel>> search(String keyword);
}
