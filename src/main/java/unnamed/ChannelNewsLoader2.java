/*
 * Loads a channel's news feed in pages of 30 through asynchronous list requests and builds each
 * result from the shared localList. The first page requests offsets 0 to 30. Each later page
 * starts at currStartOffset, which every response resets from its page index. Both pipelines pass
 * the response through a list transformer and then through two consumers tied to localList and to
 * the request's channel and group ids, before the result is built. getItemList serves localList
 * without making any request.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * channel 流的加载和分页控制
 */

public class ChannelNewsLoader2 extends CardListManager2 implements PagedItemSource<Card, ImmerseItem, NewsListRequest> {
    /**
     * Start offset for the next page. updateCursor sets it after each response and falls back to
     * the loaded item count when the page index is -1.
     */
    public int currStartOffset;

    public ChannelNewsLoader2(CardRepoHelper temp) {
        super(temp);
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(final ImmerseItem mRequestParam) {
        return loadFirstPage(mRequestParam);
    }

    /**
     * Returns what is already in localList with no network call, and always marks it cacheable.
     */
    @Override
    public Observable<NewsListRequest> getItemList(ImmerseItem MRequestParam) {
        NewsListRequest.Builder MNewsListRequest = NewsListRequest.newBuilder();
        MNewsListRequest.setCards(localList);
        MNewsListRequest.setCacheable(true);
        return Observable.just(MNewsListRequest.build());
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(final ImmerseItem MRequestParam) {
        // Example: after a first page that left currStartOffset at 30, this sends cstart 30 and
        // cend 60.
        int startOffset = currStartOffset;
        int endOffset = startOffset + 30;
        return requestNewsList(startOffset, endOffset, MRequestParam.channelId, MRequestParam.groupFromId)
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new FilterNonAdCardConsumer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(MRequestParam.channelId, MRequestParam.fromId, MRequestParam.cardGroupId, MRequestParam.groupFromId))
                .flatMap(new Function<NewsListRequest2, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(NewsListRequest2 news) throws Exception {
                        // The cursor is advanced before the result is built, so the following
                        // fetchNextPage continues from this response.
                        updateCursorFrom(ChannelNewsLoader2.this, news);
                        NewsListRequest.Builder MNewsListRequest = NewsListRequest.newBuilder();
                        MNewsListRequest.setCards(getLocalItems(ChannelNewsLoader2.this));
                        // Cacheable follows hasMore on the response, whereas getItemList always
                        // sets it to true.
                        MNewsListRequest.setCacheable(news.hasMore());
                        return Observable.just(MNewsListRequest.build());
                    }
                });
    }

    /**
     * These static accessors let the anonymous functions reach localList and updateCursor through
     * the enclosing instance.
     */
    public static List getLocalItems(ChannelNewsLoader2 loader) {
        return loader.localList;
    }

    /**
     * Unlike fetchNextPage, this ignores currStartOffset, uses the refresh transformer, and also
     * attaches channel info taken from the response.
     */
    public final Observable<NewsListRequest> loadFirstPage(final ImmerseItem MRequestParam) {
        return requestNewsList(0, 30, MRequestParam.channelId, MRequestParam.groupFromId)
                .compose(new RefreshListTransformer<>(localList))
                .doOnNext(new FilterNonAdCardConsumer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(MRequestParam.channelId, MRequestParam.fromId, MRequestParam.cardGroupId, MRequestParam.groupFromId))
                .flatMap(new Function<NewsListRequest2, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(NewsListRequest2 mNews) throws Exception {
                        updateCursorFrom(ChannelNewsLoader2.this, mNews);
                        NewsListRequest.ExtraInfo extraInfo = new NewsListRequest.ExtraInfo();
                        applyChannelInfo(mNews, extraInfo);
                        NewsListRequest.Builder MNewsListRequest = NewsListRequest.newBuilder();
                        MNewsListRequest.setExtra(extraInfo);
                        MNewsListRequest.setCards(getLocalList(ChannelNewsLoader2.this));
                        MNewsListRequest.setCacheable(mNews.hasMore());
                        return Observable.just(MNewsListRequest.build());
                    }
                });
    }

    public static List getLocalList(ChannelNewsLoader2 loader) {
        return loader.localList;
    }

    public static void updateCursorFrom(ChannelNewsLoader2 loader, NewsListRequest2 mNews) {
        loader.updateCursor(mNews);
    }

    public final void updateCursor(NewsListRequest2 news) {
        currStartOffset = news.getPageIndex();
        // Example: with 45 items in localList and a page index of -1, the next request starts at
        // 45.
        if (currStartOffset == -1) {
            currStartOffset = localList.size();
        }
    }

    /**
     * Builds a fresh Channel from the response's disable flag and name and stores it in the extra
     * info. A null response leaves the extra info unchanged. When MExtraInfo is null, the Channel
     * is built but not kept.
     */
    public void applyChannelInfo(NewsListRequest2 results, NewsListRequest.ExtraInfo MExtraInfo) {
        if (results == null) {
            return;
        }

        Channel channel = new Channel();
        String channelName;
        channel.disableSubscribe = results.getDisableOp();
        channelName = results.getChannelName();
        if (!TextUtil.isEmpty(channelName)) {
            // only change name if server gives a non-empty
            // one.
            if (!TextUtil.isEqual(channel.name, channelName)) {
                channel.name = channelName;
            }
        }
        if (MExtraInfo != null) {
            FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder changlneInfo = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
            changlneInfo.setChannel(channel);
            MExtraInfo.channelInfo = changlneInfo.build();
        }
    }

    /**
     * Observable.create runs this body once per subscription, so each subscriber sends its own
     * request. The finished task is emitted once, followed by completion, and nothing is emitted
     * if the subscriber was disposed before the callback.
     */
    public final Observable<NewsListRequest2> requestNewsList(final int start, final int end, final String channelId, final String fromID) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> e) {
                NewsListRequest2 news = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!e.isDisposed()) {
                            NewsListRequest2 mRspUit = (NewsListRequest2) task;
                            e.onNext(mRspUit);
                            e.onComplete();
                        }
                    }
                });
                // All parameters and the endpoint are set before dispatch, which starts the
                // request.
                news.addParamIfNotEmpty("cstart", String.valueOf(start));
                news.addParamIfNotEmpty("cend", String.valueOf(end));
                news.addParamIfNotEmpty("infinite", "true");
                news.addParamIfNotEmpty("channel_id", channelId);
                news.addParamIfNotEmpty("group_fromid", fromID);
                news.setEndpoint("channel/news-list-for-channel");
                news.dispatch();
            }
        });
    }
}
