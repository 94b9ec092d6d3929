/*
 * Loads a channel's card list through a NewsListLoader and turns each fetched page into a
 * NewsListRequest that carries the localList inherited from CardListDataSource2. fetchItemList
 * handles the first or refreshed page and also runs HomePageCardInserter and PopupDisplayConsumer.
 * fetchNextPage continues in pages of 15 from the inherited end position. Both chains then run the
 * same steps in order: a list transformer bound to localList, stamping of channel and card-group
 * ids, saving the local list cache paired with the request, recording the end position and
 * prefetching, and only then emitting.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelFeedLoader extends CardListDataSource2<NewsListRequest3> {
    public final NewsListLoader dataSource;

    public ChannelFeedLoader(HotNewsListSource hotNewsListSource, NewsListLoader newsListLoader,
                             DefaultOfflineDataSource offlineDataSource, CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper, hotNewsListSource, offlineDataSource);
        this.dataSource = newsListLoader;
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(final NewsListRequest3 request) {
        // updateData receives the request's channel, group and offset before the fetch starts; the
        // builder below reads the inherited channel field, not request.channel.
        updateData(request.channel, request.cardGroupId, request.cardGroupName, request.offset);
        return dataSource.fetchNewsList(request)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(request.channel.id, request.channel.fromId,
                        request.cardGroupId, request.cardGroupName))
                .doOnNext(new HomePageCardInserter(request.cardGroupName, request.channel.fromId, localList, true))
                .doOnNext(new PopupDisplayConsumer(request.channel.fromId, true, request.refresh))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> list) {
                        // calculateEndPosition runs on each emitted page before the request is
                        // built, and fetchNextPage passes getEndPosition() as its page offset.
                        calculateEndPosition(list);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        // The position is this page's size, while the card list is localList
                        // itself rather than the page.
                        builder.setChannel(channel)
                                .setCards(localList)
                                .setPosition(list.getPageSize())
                                .setCacheable(true)
                                .setRefresh(request.refresh);
                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(final NewsListRequest3 request) {
        updateData(request.channel, request.cardGroupId, request.cardGroupName, request.offset);
        // The offset comes from getEndPosition() and the page size is fixed at 15.
        return dataSource.fetchNewsListPage(request, getEndPosition(), 15)
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(request.channel.id, request.channel.fromId,
                        request.cardGroupId, request.cardGroupName))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> list) {
                        calculateEndPosition(list);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        // Here cacheable follows hasMore(), so a final page is marked uncacheable;
                        // no position or refresh flag is set.
                        builder.setChannel(channel)
                                .setCards(localList)
                                .setCacheable(list.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }
}
