/*
 * Loads channel news cards through a ChannelNewsListLoader and turns each load into a
 * NewsListRequest for the list screen. fetchItemList handles a full load and fetchNextPage loads a
 * following page. Both first call updateData, which sets the inherited channel that the request is
 * built with. They then pass the loaded page through a transformer and a chain of doOnNext steps
 * that work on the inherited localList, zip it with the model through
 * createSaveLocalListCacheFunction, and build the request from localList. Paging keeps state
 * between calls, since each page request starts at getEndPosition().
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.NewHeatTwoLevelRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class ChannelListFetcher extends CardListDataSource2<ChannelCardModel> {

    /**
     * Kept as the loader type so both flows can call loadNewsList, loadNewsListPage and the
     * applyResponse methods; an instanceof check adds applyCstart when it is a
     * ChannelNewsListSource.
     */
    public final ChannelNewsListLoader dataRepository;

    public ChannelListFetcher(ChannelApiSource channelApiSource, ChannelNewsListLoader channelNewsListLoader,
                              ChannelRemoteSource offlineDataSource, CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper, channelApiSource, offlineDataSource);
        this.dataRepository = channelNewsListLoader;
        this.offlineDataSource = offlineDataSource;
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(ChannelCardModel channelCardModel) {
        // Must run first: it stores the channel and card group on this source, and the final
        // flatMap reads that stored channel for the request.
        updateData(channelCardModel.channel, channelCardModel.cardGroupId, channelCardModel.cardGroupName, channelCardModel.sourceType);
        // Only for this card group name is visibility reset to true. It is then hidden, and
        // EmptyBaseEvent2 posted, during 08:00–10:00 or 20:00–22:00 when no fresh cached paper exists.
        if (channelCardModel.channel != null && "g247".equals(channelCardModel.cardGroupName)) {
            channelCardModel.setVisible(true);
            if (TimeRangeChecker.isInTimeRange(8, 0, 10, 0) || TimeRangeChecker.isInTimeRange(20, 0, 22, 0)) {
                if (!NewHeatTwoLevelRepository.Companion.isCachedResponseFresh()) {
                    EventBus.getDefault().post(new EmptyBaseEvent2());
                    channelCardModel.setVisible(false);
                }
            }
        }

        // The zip partner is a one-item Observable, so it emits at most one pair and each call
        // yields at most one NewsListRequest, built from the first page the loader emits. The
        // doOnNext steps run in the order written, with LocalListUpdater last, so the zip function
        // and the flatMap run after it has seen the page.
        return dataRepository.loadNewsList(channelCardModel)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(
                        new ChannelCardGroupSetter<>(channelCardModel.channel.id, channelCardModel.channel.fromId, channelCardModel.cardGroupId, channelCardModel.cardGroupName)
                )
                .doOnNext(
                        new HomePageCardInserter(channelCardModel.cardGroupName, channelCardModel.channel.fromId, localList,
                                HomePageCardInserter.isNonHomeCard(channelCardModel))
                )
                .doOnNext(new PopupDisplayConsumer(channelCardModel.channel.fromId, channelCardModel.enabled, channelCardModel.refresh))
                .doOnNext(new LocalListUpdater(channelCardModel.channel.fromId, localList))
                .zipWith(Observable.just(channelCardModel), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> channelNewsListResponse) {
                        // Filled by applyResponseToChannelDetail below and attached to the request
                        // as its extra info.
                        NewsListRequest.ExtraInfo extraInfo =
                                new NewsListRequest.ExtraInfo();
                        // Only a ChannelNewsListSource gets applyCstart; other loaders skip that
                        // step.
                        if (dataRepository instanceof ChannelNewsListSource) {
                            ((ChannelNewsListSource) dataRepository).applyCstart(channelNewsListResponse);
                        }
                        dataRepository.applyResponseToChannel(channelNewsListResponse, channel);
                        dataRepository.applyResponseToChannelDetail(channelNewsListResponse, channel, extraInfo);
                        // Both flows pass each response to calculateEndPosition, and fetchNextPage
                        // takes its start offset from getEndPosition().
                        calculateEndPosition(channelNewsListResponse);
                        prefetchProcess(localList);
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setExtra(extraInfo);
                        builder.setCards(localList);
                        // The full-load request carries the page size as its position, is always
                        // cacheable and copies the model's refresh flag; the next-page request
                        // sets neither position nor refresh.
                        builder.setPosition(channelNewsListResponse.getPageSize());
                        builder.setCacheable(true);
                        builder.setRefresh(channelCardModel.refresh);
                        return Observable.just(builder.build());
                    }
                });
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(ChannelCardModel channelCardModel) {
        updateData(channelCardModel.channel, channelCardModel.cardGroupId, channelCardModel.cardGroupName, channelCardModel.sourceType);
        // A page load always hides the model, while fetchItemList only changes visibility for the
        // "g247" group.
        channelCardModel.setVisible(false);
        NewsListTransformer2 transformers = new NewsListTransformer2(localList);
        // The page transformer is turned off for a ChannelNewsListSource; that loader also gets
        // applyCstart in the flatMap below.
        if (dataRepository instanceof ChannelNewsListSource) {
            transformers.setEnabled(false);
        }
        // Requests 15 items from getEndPosition(); this flow skips the home page card, popup and
        // channel detail steps of the full load.
        return dataRepository.loadNewsListPage(channelCardModel, getEndPosition(), 15)
                .compose(transformers)
                .doOnNext(new ChannelCardGroupSetter<>(
                        channelCardModel.channel.id,
                        channelCardModel.channel.fromId,
                        channelCardModel.cardGroupId,
                        channelCardModel.cardGroupName
                ))
                .doOnNext(new LocalListUpdater(channelCardModel.channel.fromId, localList))
                .zipWith(Observable.just(channelCardModel), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> channelNewsListResponse) {
                        calculateEndPosition(channelNewsListResponse);
                        prefetchProcess(localList);
                        if (dataRepository instanceof ChannelNewsListSource) {
                            ((ChannelNewsListSource) dataRepository).applyCstart(channelNewsListResponse);
                        }
                        NewsListRequest.Builder builder = NewsListRequest.newBuilder();
                        builder.setChannel(channel);
                        builder.setCards(localList);
                        // Cacheable only while the response reports more pages, so the last page
                        // yields a request marked not cacheable.
                        builder.setCacheable(channelNewsListResponse.hasMore());
                        return Observable.just(builder.build());
                    }
                });
    }
}
