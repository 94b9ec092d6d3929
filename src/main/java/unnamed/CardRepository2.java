package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Card repository that keeps the channel's news list in sync and strips filtered
 * advertisement cards from refreshed lists before passing them on.
 */
public abstract class CardRepository2<CacheRequest extends CardRequestFactory, RefreshRequest extends BaseChannelRequest>
        extends ListCache<CacheRequest, RefreshRequest, Card>
        implements LocalCardSource<CacheRequest, RefreshRequest> {

    /** Whether the channel is due for a refresh from the server, so its cached list is stale. */
    public abstract boolean shouldRefresh(Channel channel);

    @Override
    public Observable<List<Card>> loadList(CacheRequest request) {
        return loadFromCache(request).map(new Function<ArrayList<Card>, List<Card>>() {
            @Override
            public List<Card> apply(ArrayList<Card> cards) {
                return cards;
            }
        });
    }

    @Override
    public void saveList(List<Card> cards, RefreshRequest request) {
        saveToCache(cards, request);
    }

    @Override
    public boolean isCacheValid(Channel channel) {
        return !shouldRefresh(channel);
    }

    /**
     * Checks whether the list contains an advertisement card that has to be filtered.
     *
     * @param cards data
     * @return true if such a card is present
     */
    public final boolean hasAdvertisement(List<Card> cards) {
        // True as soon as one advertisement card needs filtering. Other cards are ignored.
        for (Card card : cards) {
            if (card instanceof AdvertisementCard) {
                if (AdBlockChecker.shouldFilter((AdvertisementCard) card)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Observable<ArrayList<Card>> loadFromCache(CacheRequest request) {
        // A null channel yields an error stream instead of reading the cache.
        if (request.channel == null) {
            return Observable.error(new ReadFileCacheFailException("channel is null"));
        }
        return super.loadFromCache(request);
    }

    @Override
    public void saveToCache(List<Card> cards, RefreshRequest request) {
        // An empty list changes neither newsList nor the cache.
        if (cards.isEmpty()) {
            return;
        }

        // keep the channel's news list in sync
        request.channel.newsList.clear();
        // newsList receives every card, including ads that the cached copy drops.
        request.channel.newsList.addAll(cards);

        if (hasAdvertisement(cards)) {
            // 15 is only an initial capacity. The copy grows to the full size.
            List<Card> copyOfCards = new ArrayList<>(15);
            copyOfCards.addAll(cards);
            // filtered ads are removed from a copy; the original list is left untouched
            removeAdvertisements(copyOfCards);
            super.saveToCache(copyOfCards, request);
        } else {
            super.saveToCache(cards, request);
        }
    }

    /**
     * Removes advertisement cards that have to be filtered.
     *
     * @param cards refreshed data
     */
    public final void removeAdvertisements(List<Card> cards) {
        // Removes through the iterator, so the list is changed in place without a
        // ConcurrentModificationException.
        Iterator<Card> it = cards.iterator();
        while (it.hasNext()) {
            Card card = it.next();
            if (card instanceof AdvertisementCard) {
                AdvertisementCard c = (AdvertisementCard) card;
                if (AdBlockChecker.shouldFilter(c)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void saveToCache(List<Card> cards, CacheRequest request) {
        // An empty result returns before the superclass sees it.
        if (cards.isEmpty()) {
            return;
        }
        // keep the channel's news list in sync
        request.channel.newsList.clear();
        request.channel.newsList.addAll(cards);

        super.saveToCache(cards, request);
    }
}
