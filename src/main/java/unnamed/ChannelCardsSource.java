/*
 * Reads the offline cache for a channel when loadCards is called and wraps that result in a
 * single-item Observable.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelCardsSource implements ChannelCardSource {
    @Override
    public Observable<ArrayList<Card>> loadCards(Channel channel, int fromChannel) {
        return Observable.just(ChannelCacheUtil.loadOfflineCache(channel, fromChannel));
    }

}
