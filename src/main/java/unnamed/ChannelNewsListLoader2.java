/*
 * Serves a channel's news cards as observable ChannelCardList results built around the inherited
 * localList. getItemList wraps the current list without a request, fetchItemList runs the first
 * load, and fetchNextPage asks for 15 items starting at nextOffset. Both fetch paths send each
 * response through a transformer, the group setter and the feedback consumer, then update
 * nextOffset and build a Channel before wrapping localList.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads news cards from news list API.
 */
public class ChannelNewsListLoader2 extends CardListManager2 implements
                PagedItemSource<Card, RefreshParams, ChannelCardList>{
    /**
     * Network source for both loads; its name field is also the fallback channel name in
     * buildChannel.
     */
    public final RequestState repository;
    /**
     * Offset sent with the next page request, written only by updateOffset after each response.
     */
    public int nextOffset;

    public ChannelNewsListLoader2(RequestState repository, CardRepoHelper helper) {
        super(helper);
        this.repository = repository;
    }

    @Override
    public Observable<ChannelCardList> getItemList(final RefreshParams params) {
        // Uses the one-argument constructor, so no Channel and no more-pages flag are passed.
        return Observable.just(new ChannelCardList(localList));
    }

    @Override
    public Observable<ChannelCardList> fetchNextPage(final RefreshParams params) {
        // offset will update through #updateOffset(FetchNewsListResponse)
        return repository.load(params, nextOffset, 15)
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<FetchNewsListResponse, Card>(
                        params.groupId, params.groupFromId))
                .doOnNext(new ForbidFeedBackConsumer<>())
                .flatMap(new Function<FetchNewsListResponse, ObservableSource<ChannelCardList>>() {
                    @Override
                    public ObservableSource<ChannelCardList> apply(FetchNewsListResponse response) {
                        // The offset must be updated here so the next fetchNextPage starts after
                        // this page.
                        updateOffset(response);
                        Channel channel = buildChannel(response);
                        // Unlike the first load, hasMore comes from the response.
                        return Observable.just(new ChannelCardList(localList,
                                response.hasMore(), channel));
                    }
                });
    }

    @Override
    public Observable<ChannelCardList> fetchItemList(final RefreshParams params) {
        // The first load uses the one-argument load and NewsListTransformer instead of the paged
        // variant.
        return repository.load(params)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<FetchNewsListResponse, Card>(
                        params.groupId, params.groupFromId))
                .doOnNext(new ForbidFeedBackConsumer<>())
                .flatMap(new Function<FetchNewsListResponse,
                        ObservableSource<ChannelCardList>>() {
                    @Override
                    public ObservableSource<ChannelCardList> apply(FetchNewsListResponse response) {
                        updateOffset(response);
                        Channel channel = buildChannel(response);
                        // The first load always reports more pages, whatever the response says.
                        return Observable.just(new ChannelCardList(localList, true,
                                channel));
                    }
                });
    }

    public Channel buildChannel(FetchNewsListResponse response) {
        Channel channel = new Channel();
        channel.image = response.subtitle;
        channel.wemediaHeaderBgImg = response.channelId;
        channel.wemediaHeaderBgColor = response.shareUrl;
        channel.disableSubscribe = response.pageIndex;
        String sourceId = response.sourceId;
        // The name falls back to repository.name when sourceId is empty or equals the channel's
        // current name.
        if (TextUtil.isEmpty(sourceId) || TextUtil.isEqual(channel.name, sourceId)) {
            channel.name = repository.name;
        } else {
            channel.name = sourceId;
        }
        return channel;
    }

    public final void updateOffset(FetchNewsListResponse response) {
        // A pageIndex of -1 makes the offset fall back to the number of cards held, e.g. 30 cards
        // in localList gives nextOffset 30.
        nextOffset = response.getPageIndex();
        if (nextOffset == -1) {
            nextOffset = localList.size();
        }
    }
}
