/*
 * Loads a channel's news cards into the shared localList. fetchItemList handles a first load or
 * refresh, and fetchNextPage requests the next 15 items starting at getEndPosition. Each step of
 * both pipelines updates the channel data and the cache. Each then recomputes the end position,
 * keeps the boil-point entrance card in the list, notifies listeners, and prefetches. The result
 * goes out as a NewsListRequest built from localList.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilPointEntranceCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelNewsPresenter extends CardListDataSource2<ChannelFeedRequest> {

    public final NewsListFetcher repository;
    /**
     * One card instance is reused for every page, so fetchNextPage can remove it before adding it
     * back.
     */
    public BoilPointEntranceCard boilPointEntrance = new BoilPointEntranceCard("爆料入口");

    public ChannelNewsPresenter(ChannelRefreshPolicy channelRefreshPolicy, NewsListFetcher repo, ChannelDataSource dataSource, CardRepoHelper dataProcessor) {
        super(dataProcessor, channelRefreshPolicy, dataSource);
        this.repository = repo;
    }

    @Override
    public Observable<ItemListResult<Card>> fetchChangedItemList() {
        // Only delegates to the inherited implementation.
        return super.fetchChangedItemList();
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(ChannelFeedRequest param) {
        updateData(param.channel, param.cardGroupId, param.cardGroupName, param.sourceType);
        // The doOnNext steps run in order on each page: the card group is stamped, home-page cards
        // are inserted and popup display is handled.
        return repository.fetchNewsList(param)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(param.channel.id, param.channel.fromId, param.cardGroupId, param.cardGroupName))
                .doOnNext(new HomePageCardInserter(param.cardGroupName, param.channel.fromId, localList, true))
                .doOnNext(new PopupDisplayConsumer(param.channel.fromId, true, param.refresh))
                .zipWith(Observable.just(param), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cardList) {
                        calculateEndPosition(cardList);
                        // On a full load the entrance card is appended after the fetched cards.
                        localList.add(boilPointEntrance);
                        notifyListHasUpdate();

                        prefetchProcess(localList);

                        NewsListRequest.ExtraInfo extraInfo = new NewsListRequest.ExtraInfo();
                        // Only a FetchNewsListResponse carries the tag list; for any other page
                        // type the extra info is left without channel info.
                        if (cardList instanceof FetchNewsListResponse) {
                            FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder builder = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
                            builder.setChannelTagList(((FetchNewsListResponse) cardList).kuaixunTags);
                            extraInfo.channelInfo = builder.build();
                        }

                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setExtra(extraInfo);
                        builder.setCards(localList);
                        // The position passed on is the fetched page's page size.
                        builder.setPosition(cardList.getPageSize());
                        builder.setCacheable(true);
                        builder.setRefresh(param.refresh);
                        return Observable.just(builder.build());
                    }
                });
    }


    @Override
    public Observable<NewsListRequest> fetchNextPage(ChannelFeedRequest param) {
        updateData(param.channel, param.cardGroupId, param.cardGroupName, param.sourceType);
        // Asks for 15 items starting at the end position from the previous load.
        return repository.fetchNewsRange(param, getEndPosition(), 15).compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(param.channel.id, param.channel.fromId, param.cardGroupId, param.cardGroupName))
                .zipWith(Observable.just(param), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cardList) {
                        calculateEndPosition(cardList);
                        // If the new cards were appended after the entrance card, e.g.
                        // [a,b,E,c,d], the remove and add pair moves it to the tail, giving
                        // [a,b,c,d,E] with only one copy.
                        localList.remove(boilPointEntrance);
                        localList.add(boilPointEntrance);
                        notifyListHasUpdate();

                        prefetchProcess(localList);

                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        // The result is cacheable only while the page reports that more pages
                        // exist.
                        builder.setCacheable(cardList.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }

}
