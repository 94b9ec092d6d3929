package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of a channel kept on the device: the cached news list of the channel (the same files
 * as ChannelApiSource, written after each refresh of a ChannelRequest) and the news downloaded for
 * offline reading (ChannelCacheUtil). The channel list repositories read the cached list first and
 * fall back to the offline news.
 */
public class ChannelDataSource implements LocalCardSource<CardRequestFactory, ChannelRequest>, ChannelCardSource {
    public final ChannelApiSource listCache = new ChannelApiSource();

    @Override
    public Observable<List<Card>> loadList(CardRequestFactory request) {
        return listCache.loadList(request);
    }

    @Override
    public void saveList(List<Card> cards, ChannelRequest request) {
        if (cards == null || cards.isEmpty() || request == null || request.channel == null) {
            return;
        }
        HistoryStorage.saveObject(new ArrayList<>(cards), ChannelApiSource.fileKey(request.cardGroupName, request.channel));
    }

    @Override
    public boolean isCacheValid(Channel channel) {
        return listCache.isCacheValid(channel);
    }

    /** The news of the channel downloaded for offline reading (read when called). */
    @Override
    public Observable<ArrayList<Card>> loadCards(Channel channel, int loadType) {
        return Observable.just(ChannelCacheUtil.loadOfflineCache(channel, loadType));
    }
}
