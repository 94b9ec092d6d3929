/*
 * Loads a channel's cards through ChannelNewsLoader and gathers them in the inherited localList,
 * wrapping that list in a CardListLoader10 result on each emission. fetchItemList does the first
 * load, fetchNextPage asks for 15 more starting at loadedCount, and getItemList returns what is
 * already held without loading anything. loadedCount is reset from localList's size after each
 * load, so fetchNextPage's offset depends on an earlier fetch having run. readCache emits nothing,
 * so no cached cards are offered.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class CardListLoader4 extends CardListManager2 implements PagedItemSource<Card, Channel2, CardListLoader10>, CacheReader<Card> {

    public final ChannelNewsLoader repository;
    /**
     * Offset for the next page request; 0 until a load emits, then localList's size after each
     * load.
     */
    public int loadedCount;

    public CardListLoader4(ChannelNewsLoader repository, CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper);
        this.repository = repository;
    }

    @Override
    public Observable<CacheResult<Card>> readCache(final CacheRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<CardListLoader10> fetchItemList(final Channel2 channel2) {
        final Channel channel = channel2.channel;
        return repository.loadChannel(channel2, false)
                .compose(new CardListTransformer2(localList))
                .doOnNext(new FilterNonAdCardConsumer<>(localList))
                .flatMap(new Function<NewsListRequest2, ObservableSource<CardListLoader10>>() {
                    @Override
                    public ObservableSource<CardListLoader10> apply(NewsListRequest2 newsListRequest) throws Exception {
                        // Read after the transformer and consumer have changed localList, so the
                        // next page starts right after the cards now held.
                        loadedCount = localList.size();

                        CardListLoader10.Builder builder = CardListLoader10.builder();
                        builder.setChannel(channel);
                        // The response's hasMore flag becomes the result's auto-refresh flag.
                        builder.setAutoRefresh(newsListRequest.hasMore());
                        // The cast needs localList to be an ArrayList at run time; a
                        // ClassCastException here reaches subscribers through onError.
                        builder.setCards((ArrayList<Card>) localList);
                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<CardListLoader10> fetchNextPage(final Channel2 channel2) {
        final Channel channel = channel2.channel;
        // After a first load that left 20 cards in localList, this calls
        // loadChannelRange(channel2, 20, 15).
        return repository.loadChannelRange(channel2, loadedCount, 15)
                .compose(new CardDedupTransformer(localList))
                .doOnNext(new FilterNonAdCardConsumer<>(localList))
                .flatMap(new Function<NewsListRequest2, ObservableSource<CardListLoader10>>() {
                    @Override
                    public ObservableSource<CardListLoader10> apply(NewsListRequest2 newsListRequest) throws Exception {
                        loadedCount = localList.size();
                        CardListLoader10.Builder builder = CardListLoader10.builder();
                        builder.setChannel(channel);
                        builder.setAutoRefresh(newsListRequest.hasMore());
                        builder.setCards((ArrayList<Card>) localList);
                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<CardListLoader10> getItemList(final Channel2 channel2) {
        // With no cards held, the stream fails with IgnoreException instead of emitting an empty
        // list.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        CardListLoader10.Builder builder = CardListLoader10.builder();
        builder.setCards((ArrayList<Card>) localList);
        // Here auto-refresh is always true and no channel is set on the result.
        builder.setAutoRefresh(true);
        return Observable.just(builder.build());
    }

}
