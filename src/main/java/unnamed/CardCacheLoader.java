/*
 * Wraps the cached card list in an Observable and writes refreshed channel data back through
 * ChannelCacheUtil. Loading happens only when the Observable is subscribed, and each subscription
 * reads the cache again.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a Card loader from cached cards.
 */
public class CardCacheLoader {

    /**
     * 从缓存里加载
     */
    public Observable<ArrayList<Card>> loadCachedCards(final Channel channel) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> e) throws Exception {
                if (channel == null) {
                    e.onError(new NullDataException("channel is null"));
                }
                // The cache is read without using the channel argument; if the subscriber has
                // disposed by the time this returns, nothing is emitted.
                List<? extends Card> cardList = ChannelCacheUtil.loadUgcList();
                if (e.isDisposed()) {
                    return;
                }

                // A null or empty cache ends the stream with an error rather than an empty list,
                // so a subscriber gets either one non-empty list followed by completion or a
                // failure.
                if (cardList == null || cardList.isEmpty()) {
                    e.onError(new ReadFileCacheFailException("file memory is null"));
                    return;
                }
                ArrayList<Card> cards = new ArrayList<>();
                cards.addAll(cardList);
                e.onNext(cards);
                e.onComplete();
            }
        });
    }


    /**
     * 保存刷新的数据
     */
    public void refreshChannelCache(Channel channel, int freshType) {
        // A null channel is ignored and nothing is saved.
        if (channel == null) {
            return;
        }
        ChannelCacheUtil.saveChannelCache(channel, false, freshType);
    }

}
