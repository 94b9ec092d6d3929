/*
 * Loads a flash-news channel's cards as Rx streams, the first or refreshed page through
 * fetchItemList and later pages through fetchNextPage. Both call updateData with the state's
 * channel and group, pass the fetched page through transformers built on the inherited localList,
 * and zip it with the state to save the local list cache. Each emits one NewsListRequest that
 * carries localList, not the page itself. Each emitted page runs calculateEndPosition, and
 * fetchNextPage starts from getEndPosition().
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FlashNewsChannelLoader extends CardListDataSource2<CardListState> {
    public final FlashNewsListFetcher repository;

    public FlashNewsChannelLoader(ChannelRefreshStrategy strategy,
                                  FlashNewsListFetcher repository,
                                  ChannelCardsSource cardsSource,
                                  CardRepoHelper helper) {
        super(helper, strategy, cardsSource);
        this.repository = repository;
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(CardListState state) {
        updateData(state.channel, state.groupId, state.groupFromId, state.sourceType);
        // The refresh path passes the page through a RefreshListTransformer on localList, then
        // tags cards with channel and group ids, then runs the home-page inserter and the
        // refresh-result consumer; the next-page path skips the last two steps.
        return repository.fetch(state)
                .compose(new RefreshListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(state.channel.id, state.channel.fromId, state.groupId, state.groupFromId))
                .doOnNext(new HomePageCardInserter(state.groupFromId, state.channel.fromId, localList, true))
                .doOnNext(new RefreshResultConsumer(state.channel.fromId, true, state.refresh))
                .zipWith(Observable.just(state), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> pagedItems) {
                        calculateEndPosition(pagedItems);
                        prefetchProcess(localList);
                        NewsListRequest.ExtraInfo extraInfo = new NewsListRequest.ExtraInfo();
                        // Only a FetchNewsListResponse carries kuaixunTags; other page types leave
                        // extraInfo without channel info.
                        if (pagedItems instanceof FetchNewsListResponse) {
                            FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder builder = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
                            builder.setChannelTagList(((FetchNewsListResponse) pagedItems).kuaixunTags);
                            extraInfo.channelInfo = builder.build();
                        }
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setExtra(extraInfo);
                        builder.setCards(localList);
                        // Position is this response's page size, and a refresh request is always
                        // marked cacheable.
                        builder.setPosition(pagedItems.getPageSize());
                        builder.setCacheable(true);
                        builder.setRefresh(state.refresh);
                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(CardListState state) {
        updateData(state.channel, state.groupId, state.groupFromId, state.sourceType);
        // Asks for 15 items starting at getEndPosition(); calculateEndPosition runs on each
        // emitted page before the next call reads it.
        return repository.fetchRange(state, getEndPosition(), 15)
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(state.channel.id, state.channel.fromId, state.groupId, state.groupFromId))
                .zipWith(Observable.just(state), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> pagedItems) {
                        calculateEndPosition(pagedItems);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        // A next page is marked cacheable only while the response reports more
                        // pages, and refresh, position and extra are left unset.
                        builder.setCacheable(pagedItems.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }
}
