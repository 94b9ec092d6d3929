/*
 * Serves a channel's cards from the offline cache. Observable.just runs the cache load at call
 * time, not on subscription, and emits that single result.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelCardsFetcher implements ChannelCardSource {

   @Override
   public Observable<ArrayList<Card>> loadCards(Channel channel, int count) {
      return Observable.just(ChannelCacheUtil.loadOfflineCache(channel, count));
   }
}
