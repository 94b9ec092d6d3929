/*
 * Fetches the lock-screen channel feed from the remote source in pages of NEWS_FETCH_COUNT cards
 * and wraps the accumulated list for the UI. fetchItemList loads the first page from offset 0, and
 * fetchNextPage continues from getEndPosition(). Both first cache the request through updateData.
 * Each then passes the page through a list transformer bound to the shared localList, stamps each
 * card with channel and card-group data, records the new end position, runs prefetchProcess and
 * emits one NewsListRequest built from channel and localList. Call fetchItemList before
 * fetchNextPage, since only a processed page moves the end position.
 */
package com.wellatro.news.lockscreen.feed.data;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import unnamed.CardListRepository3;
import unnamed.CardRepoHelper;
import unnamed.ChannelCardGroupSetter;
import unnamed.ChannelFeedRepository;
import unnamed.ChannelRequest;
import unnamed.NewsListRequest;
import unnamed.NewsListTransformer;
import unnamed.NewsListTransformer4;
import unnamed.PagedItems;

//中文注释：频道 repo，中文注释：负责实际获取数据时的打包可拆包逻辑
public class LockScreenChannelRepository extends CardListRepository3 {
    //中文注释：单次获取feed的数量
    public static final int NEWS_FETCH_COUNT = 7;
    //中文注释：单次获取history的数量,目前没有用到
    public static final int HISTORY_NEWS_FETCH_COUNT = 7;

    /**
     * The superclass gets null in its first and third slots, so the shown fetches use only
     * remoteDataSource.
     */
    public LockScreenChannelRepository(ChannelFeedRepository remoteDataSource, CardRepoHelper genericRepoHelper) {
        super(null, remoteDataSource, null, genericRepoHelper);
    }

    //中文注释：获取首次频道feed
    @Override
    public Observable<NewsListRequest> fetchItemList(final ChannelRequest request) {

        //中文注释：缓存request参数
        this.updateData(request.channel, request.cardGroupId, request.cardGroupName, request.sourceType);

        // First page: start 0, count 7. The transformer receives localList, the same list that is
        // later set as the card list.
        return remoteDataSource.fetchFeedRange(request, 0, NEWS_FETCH_COUNT)
                .compose(new NewsListTransformer<>(localList))
                //中文注释：检查卡片:频道+分组
                .doOnNext(new ChannelCardGroupSetter<>(request.channel.id, request.channel.fromId, request.cardGroupId, request.cardGroupName))
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cardPagedItems) {

                        // Must run before the next fetchNextPage, which reads its start from
                        // getEndPosition().
                        calculateEndPosition(cardPagedItems);

                        prefetchProcess(localList);

                        //中文注释：构建更新ui的参数实体
                        final NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        // channel is the value cached by updateData above, not read from request.
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        builder.setCacheable(true);
                        builder.setPosition(cardPagedItems.getPageSize());
                        builder.setPosition(request.offset);

                        return Observable.just(builder.build());
                    }
                });
    }

    //中文注释：下一页feed
    @Override
    public Observable<NewsListRequest> fetchNextPage(final ChannelRequest request) {
        //中文注释：缓存request参数
        this.updateData(request.channel, request.cardGroupId, request.cardGroupName, request.sourceType);
        // Continues from the end position stored by the last calculateEndPosition call, again
        // asking for NEWS_FETCH_COUNT cards.
        return remoteDataSource.fetchFeedRange(request, getEndPosition(), NEWS_FETCH_COUNT)
                .compose(new NewsListTransformer4<>(localList))
                //中文注释：检查卡片:频道+分组
                .doOnNext(new ChannelCardGroupSetter<>(request.channel.id, request.channel.fromId, request.cardGroupId, request.cardGroupName))
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> cardPagedItems) {

                        calculateEndPosition(cardPagedItems);
                        prefetchProcess(localList);

                        final NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        // Unlike the first page, which is always cacheable, a later page is
                        // cacheable only while the source reports further pages.
                        builder.setCacheable(cardPagedItems.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }


}
