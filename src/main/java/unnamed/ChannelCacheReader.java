/*
 * Reads and writes the card cache through ChannelCacheUtil, always with a new Channel and cache
 * code 14. loadCachedCards wraps the read in an Observable that, on subscribe, emits the cards and
 * completes, or fails with ReadFileCacheFailException when nothing is cached. saveCards marks a
 * channel updated, adds the cards and saves it.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道缓存的读取与保存
 */

public class ChannelCacheReader {
    public Observable<ArrayList<Card>> loadCachedCards() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> e) throws Exception {
                //本地缓存
                ArrayList<Card> channelCards = getCachedCards(new Channel(), 14);
                // A disposed subscriber gets no signal, although the cache read has already
                // happened by then.
                if (!e.isDisposed()) {
                    if (channelCards == null || channelCards.isEmpty()) {
                        // A null result and an empty list lead to the same error.
                        e.onError(new ReadFileCacheFailException("file memory is null"));
                    } else {
                        e.onNext(channelCards);
                        e.onComplete();
                    }
                }
            }
        });
    }

    public void saveCards(List<Card> cards) {
        Channel channel = new Channel();
        channel.setUpdated();
        channel.newsList.addAll(cards);
        ChannelCacheUtil.saveChannelCache(channel, false, 14);
    }

    public ArrayList<Card> getCachedCards(final Channel channel, final int cacheCode) {
        return ChannelCacheUtil.loadChannelCache(channel, cacheCode);
    }


}
