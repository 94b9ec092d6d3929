package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The discovery page's card list (ApplicationComponentImpl.DiscoveryComponent): the news list of
 * the page's channel, asked by its fromId through ChannelNewsLoader (first page 30 cards, then
 * pages of 15 from the cards already held). The cards stay in localList; the cache read hands
 * them back while the page lives (an empty list gives no cache result).
 */
public class CardListModel extends CardListManager2 implements PagedItemSource<Card, ChannelPresenter, CardList>, CacheReader<Card> {

    public final ChannelNewsLoader loader;

    public CardListModel(ChannelNewsLoader loader, CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper);
        this.loader = loader;
    }

    /** The request's channel as the news-list request wants it (channel_id = the fromId). */
    public static Channel2 toChannel(ChannelPresenter request) {
        Channel channel = new Channel();
        channel.id = request.fromId;
        channel.fromId = request.fromId;
        return Channel2.builder().setChannel(channel).build();
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest request) {
        if (localList.isEmpty()) {
            return Observable.empty();
        }
        return Observable.<FlaggedList<Card>>just(new CacheResult<>(localList, true));
    }

    @Override
    public Observable<CardList> fetchItemList(ChannelPresenter request) {
        return loader.loadChannel(toChannel(request), false)
                .compose(new NewsListTransformer<NewsListRequest2, Card>(localList))
                .map(new Function<NewsListRequest2, CardList>() {
                    @Override
                    public CardList apply(NewsListRequest2 response) {
                        return new CardList(localList, response.hasMore());
                    }
                });
    }

    @Override
    public Observable<CardList> fetchNextPage(ChannelPresenter request) {
        return loader.loadChannelRange(toChannel(request), localList.size(), 15)
                .compose(new CardDedupTransformer(localList))
                .map(new Function<NewsListRequest2, CardList>() {
                    @Override
                    public CardList apply(NewsListRequest2 response) {
                        return new CardList(localList, response.hasMore());
                    }
                });
    }

    @Override
    public Observable<CardList> getItemList(ChannelPresenter request) {
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new CardList(localList, true));
    }
}
