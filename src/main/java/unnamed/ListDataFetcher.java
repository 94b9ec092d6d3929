/*
 * Loads a channel's news list and its later pages through NewsListApi and wraps the result as a
 * NewsListRequest. Both fetch methods first record the request's channel, card group and source
 * type through updateData. Each then passes the API response through a transformer built over the
 * inherited localList, runs calculateEndPosition on the returned page and runs prefetchProcess
 * before building the result. fetchNextPage asks for its page starting at getEndPosition().
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ListDataFetcher extends ChannelListFetcher {
    /**
     * API used for both the first load and the later pages; it is passed in separately from the
     * sources handed to the superclass.
     */
    public NewsListApi dataRepository2;

    public ListDataFetcher(CardRepoHelper repoHelper,
                           ChannelApiSource apiSource,
                           ChannelRemoteSource remoteSource,
                           ChannelNewsListLoader loader,
                           NewsListApi databaseApi2) {
        super(apiSource, loader, remoteSource, repoHelper);

        this.dataRepository2 = databaseApi2;
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(final ChannelCardModel itemRequest) {
        updateData(itemRequest.channel, itemRequest.cardGroupId, itemRequest.cardGroupName, itemRequest.sourceType);

        // The first-load result carries an empty ExtraInfo, localList as its cards, the page size
        // as its position and the caller's refresh flag. It is always marked cacheable.
        return dataRepository2.fetchNewsList(itemRequest)
                .compose(new NewsListTransformer<FetchNewsListResponse, Card>(localList))
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cards) {
                        NewsListRequest.ExtraInfo extraInfo = new NewsListRequest.ExtraInfo();

                        calculateEndPosition(cards);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setExtra(extraInfo);
                        builder.setCards(localList);
                        builder.setPosition(cards.getPageSize());
                        builder.setCacheable(true);
                        builder.setRefresh(itemRequest.refresh);

                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(final ChannelCardModel itemRequest) {
        updateData(itemRequest.channel, itemRequest.cardGroupId, itemRequest.cardGroupName, itemRequest.sourceType);
        itemRequest.setVisible(false);

        // Later pages are requested 15 at a time from getEndPosition(), after the request is set
        // not visible, and they go through a different transformer. The result holds localList
        // rather than only the new page, and it is cacheable only while hasMore() reports more
        // pages.
        return dataRepository2.fetchNewsListPage(itemRequest, getEndPosition(), 15)
                .compose(new NewsListTransformer4<FetchNewsListResponse, Card>(localList))
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cards) {
                        calculateEndPosition(cards);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        builder.setCacheable(cards.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }

}
