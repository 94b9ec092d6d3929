package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Add and delete report their outcome as a single Boolean rather than by throwing.
 */
public interface ChannelRepository2 {

    Channel getChannelById(String channelId);

    boolean isFiltered(Channel channel);

    Observable<List<Channel>> getChannels(String serverUrl);

    Single<Boolean> addChannel(Channel channel);

    Single<Boolean> deleteChannel(Channel channel);
}
