/*
 * Supplies a channel's offline cards; because Observable.just takes a ready value,
 * loadOfflineCache runs when loadCards is called, not when it is subscribed.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class DefaultOfflineDataSource implements ChannelCardSource {
    @Override
    public Observable<ArrayList<Card>> loadCards(Channel channel, int sourceType) {
        return Observable.just(ChannelCacheUtil.loadOfflineCache(channel, sourceType));
    }
}
