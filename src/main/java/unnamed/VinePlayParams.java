/*
 * Builds the inputs and loaders for a short-video play list from the Intent that opened it. The
 * constructor reads the card id and source, and takes cached cards and refresh data from
 * RefreshDataCache by a position extra. Without cached data, it builds refresh data from the
 * channel named by the from-id extra. createDataSource makes the fetcher from refreshData, the
 * loader factories wrap that fetcher with the upload-card inserter and the ad-and-live filter, and
 * createPresenter combines them into a CardListLoader3.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

import java.util.List;

public class VinePlayParams {

    public final List<Card> cards;
    public final List<Card> relatedCards;

    public final ItemClickListener host;
    public final int fromSource;

    public final String cardId;

    public final RefreshData refreshData;

    /**
     * A null intent leaves the card lists and refreshData null and cardId empty, which makes
     * createPresenter return the no-op listener.
     */
    public VinePlayParams(ItemClickListener host, Intent intent) {
        this.host = host;

        if (intent != null) {
            cardId = intent.getStringExtra("vine_play_card_id");
            // Defaults to -1 when the extra is absent. When take returns nothing, cards and
            // relatedCards stay null and refresh data is built below.
            int dataPosition = intent.getIntExtra("vine_related_data", -1);
            RefreshDataCache.CachedData cachedData = RefreshDataCache.getInstance().take(dataPosition);
            RefreshData w = null;
            List<Card> cs = null;
            List<Card> rs = null;
            if (cachedData != null) {
                w = cachedData.refreshData;
                cs = cachedData.cards;
                // The cache's pending cards become the related cards.
                rs = cachedData.pendingCards;
            }
            cards = cs;
            relatedCards = rs;

            if (w != null) {
                this.refreshData = w;
            } else {
                String fromId = intent.getStringExtra("vine_from_id");
                // Without a from id, the short-video group id is used. A channel unknown to
                // ChannelManager is replaced by a bare Channel whose id and fromId are both that
                // value.
                fromId = TextUtil.isEmpty(fromId) ? Group.FROMID_SHORTVIDEO : fromId;
                Channel channel = ChannelManager.getInstance().getChannel(fromId);
                if (channel == null) {
                    channel = new Channel();
                    channel.fromId = fromId;
                    channel.id = fromId;
                }
                ChannelData channelData = ChannelData.newBuilder()
                        .setChannel(channel)
                        .build();
                this.refreshData = RefreshData.fromChannelData(channelData);
            }

            fromSource = intent.getIntExtra("vine_from_source", 0);
        } else {
            cards = null;
            relatedCards = null;
            fromSource = 0;
            cardId = "";
            refreshData = null;
        }
    }

    public CardListView createPresenter(BaseListPresenter<Card, ChannelCardModel, NewsListRequest> flowLoader,
                                PagedUseCase<Card, ChannelCardModel, NewsListRequest> pageLoader,
                                CachedReadUseCase<Card> singleLoader,
                                IncreaseRefCountUseCase backgroundTask,
                                ReleaseUseCase simpleLoader,
                                BaseCardInteractor pagedLoader) {
        // Both host and refreshData must be present; otherwise the shared NoOpChannelListener
        // instance is returned and the passed loaders go unused.
        return (host != null && refreshData != null) ?
                new CardListLoader3(host, cardId, refreshData, flowLoader, pageLoader, singleLoader,
                        fromSource, backgroundTask, simpleLoader, pagedLoader, cards, relatedCards)
                : NoOpChannelListener.getInstance();
    }

    /**
     * Every list loader gets the same two transformers in the same order: the upload-card inserter
     * first, then the ad-and-live filter.
     */
    public CachedReadUseCase<Card> createSingleLoader(ChannelListFetcher channelDataSource, Scheduler computationScheduler, Scheduler uiScheduler) {
        CachedReadUseCase<Card> singleLoader = new CachedReadUseCase<>(channelDataSource, computationScheduler, uiScheduler);
        singleLoader.addTransformer(new UploadCardInserter<>());
        singleLoader.addTransformer(new AdAndLiveCardFilter<>());
        return singleLoader;
    }

    public BaseListPresenter<Card, ChannelCardModel, NewsListRequest> createFlowLoader(ChannelListFetcher channelDataSource, Scheduler computationScheduler, Scheduler uiScheduler) {
        BaseListPresenter<Card, ChannelCardModel, NewsListRequest> flowLoader = new BaseListPresenter<>(channelDataSource, computationScheduler, uiScheduler);
        flowLoader.addTransformer(new UploadCardInserter<>());
        flowLoader.addTransformer(new AdAndLiveCardFilter<>());
        return flowLoader;
    }

    public BaseCardInteractor createPagedLoader(ChannelListFetcher channelDataSource, Scheduler computationScheduler, Scheduler uiScheduler) {
        BaseCardInteractor pagedLoader = new BaseCardInteractor(channelDataSource, computationScheduler, uiScheduler);
        pagedLoader.addTransformer(new UploadCardInserter<>());
        pagedLoader.addTransformer(new AdAndLiveCardFilter<>());
        return pagedLoader;
    }

    public PagedUseCase<Card, ChannelCardModel, NewsListRequest> createPageLoader(ChannelListFetcher channelDataSource, Scheduler computationScheduler, Scheduler uiScheduler) {
        PagedUseCase<Card, ChannelCardModel, NewsListRequest> pageLoader = new PagedUseCase<>(channelDataSource, computationScheduler, uiScheduler);
        pageLoader.addTransformer(new UploadCardInserter<>());
        pageLoader.addTransformer(new AdAndLiveCardFilter<>());
        return pageLoader;
    }

    public ChannelListFetcher createDataSource(ChannelPresenterProvider2 channelPresenterProvider, ChannelApiSource apiSource, ChannelNewsListLoader cardListRepo, ChannelRemoteSource channelNewsRepo, CardRepoHelper cardRepoHelper) {
        // With no refresh data an empty ChannelData is built, so a fetcher can still be made when
        // the intent was null.
        ChannelData channelData = refreshData != null ?
                ChannelData.newBuilder(refreshData).build() : ChannelData.newBuilder().build();
        return channelPresenterProvider.getPresenter(channelData, apiSource, cardListRepo, channelNewsRepo, cardRepoHelper);
    }

    public IncreaseRefCountUseCase createBackgroundTask(ChannelListFetcher channelDataSource, Scheduler uiScheduler) {
        // The UI scheduler fills both scheduler arguments, so this task, like ReleaseUseCase
        // below, gets no computation scheduler.
        return new IncreaseRefCountUseCase(channelDataSource, uiScheduler, uiScheduler);
    }

    public ReleaseUseCase createSimpleLoader(ChannelListFetcher channelDataSource, Scheduler uiScheduler) {
        return new ReleaseUseCase(channelDataSource, uiScheduler, uiScheduler);
    }

    /**
     * Each call makes a new CardRepoHelper, so callers that must share one have to keep the
     * returned instance.
     */
    public CardRepoHelper createParams() {
        return new CardRepoHelper();
    }
}
