/*
 * Builds the parts of a short-video related list from the launching Intent. The constructor
 * derives a card id, refresh data and a source code from extras. The create methods wire a channel
 * list fetcher into use cases, presenters and interactors on the given schedulers, and
 * buildChannelRequest turns refreshData into ChannelData for that fetcher. createPresenter
 * combines the parts into a ViewState3, or returns NoOpChannelListener when the click listener or
 * refresh data is missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

public class VineRelatedHelper {
    /**
     * Holds the comment activity passed in; it is handed to ViewState3 when a presenter is built.
     */
    public Context context;
    public final ItemClickListener presenter;
    public final String cardId;
    public final RefreshData refreshData;
    public final int fromSource;

    /**
     * All three final fields are assigned on both branches. With a null Intent they get an empty
     * id, null refresh data and zero, which makes createPresenter return the no-op listener.
     */
    public VineRelatedHelper(HipuBasedCommentActivity context, ItemClickListener presenter, Intent taskNode) {
        this.context = context;
        this.presenter = presenter;
        if (taskNode != null) {
            cardId = taskNode.getStringExtra("vine_play_card_id");
            // Take the refresh data from the cache if an id was passed.
            RefreshData data = null;
            // Only a positive id is looked up; the default of -1, and zero, skip the cache and go
            // straight to the channel fallback.
            int refreshId = taskNode.getIntExtra("vine_related_data", -1);
            if (refreshId > 0) {
                RefreshDataCache.CachedData cachedData = RefreshDataCache.getInstance().take(refreshId);
                if (cachedData != null) {
                    data = cachedData.refreshData;
                }
            }
            // Fall back to a channel built from the from id.
            if (data != null) {
                refreshData = data;
            } else {
                // When no cached data is found, a from id that TextUtil.isEmpty reports as empty
                // is replaced by Group.FROMID_SHORTVIDEO before the channel lookup.
                String fromId = taskNode.getStringExtra("vine_from_id");
                if (TextUtil.isEmpty(fromId)) {
                    fromId = Group.FROMID_SHORTVIDEO;
                }
                Channel channel = ChannelManager.getInstance().findChannelByFromId(fromId);
                // An unknown from id yields a bare Channel whose id and fromId are both that from
                // id, so the built channel data still names a channel.
                if (channel == null) {
                    channel = new Channel();
                    channel.fromId = fromId;
                    channel.id = fromId;
                }
                ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
                builder.setChannel(channel);
                refreshData = RefreshData.fromChannelData(builder.build());
            }
            // Read whether the refresh data came from the cache or was built, defaulting to 0 when
            // the extra is absent.
            fromSource = taskNode.getIntExtra("vine_from_source", 0);
        } else {
            cardId = "";
            refreshData = null;
            fromSource = 0;
        }
    }

    public CardListView createPresenter(BaseListPresenter<Card, ChannelCardModel, NewsListRequest> sourcePresenter,
                                        PagedUseCase<Card, ChannelCardModel, NewsListRequest> primaryPresenter,
                                        CachedReadUseCase<Card> cardEntryInteractor,
                                        IncreaseRefCountUseCase pagedListPrimaryInteractor,
                                        ReleaseUseCase vinePersonalPrimaryInteractor,
                                        BaseCardInteractor configureViewModel) {
        // The click listener and refreshData must both be present; otherwise NoOpChannelListener
        // is returned and the passed presenters and interactors go unused.
        if (presenter != null && refreshData != null) {
            return new ViewState3(context, presenter,
                    cardId, refreshData,
                    cardEntryInteractor, fromSource,
                    pagedListPrimaryInteractor,
                    vinePersonalPrimaryInteractor,
                    configureViewModel);
        }
        return NoOpChannelListener.getInstance();
    }

    /**
     * Builds a new cached-read use case from the fetcher and both schedulers on every call; the
     * helper keeps no reference to it.
     */
    public CachedReadUseCase<Card> createEntryProvider(ChannelListFetcher dataProviderFactory, Scheduler ioScheduler, Scheduler mainScheduler) {
        return new CachedReadUseCase<>(dataProviderFactory, ioScheduler, mainScheduler);
    }

    public BaseListPresenter<Card, ChannelCardModel, NewsListRequest> createSourceProvider(
            ChannelListFetcher dataProviderFactory,
            Scheduler ioScheduler,
            Scheduler mainScheduler) {
        return new BaseListPresenter<>(dataProviderFactory, ioScheduler, mainScheduler);
    }

    public BaseCardInteractor createCommentSource(ChannelListFetcher dataProviderFactory,
                                                  Scheduler ioScheduler,
                                                  Scheduler mainScheduler) {
        return new BaseCardInteractor(dataProviderFactory, ioScheduler, mainScheduler);
    }

    public IncreaseRefCountUseCase createSchedulerInteractor(ChannelListFetcher dataProviderFactory, Scheduler mainScheduler) {
        return new IncreaseRefCountUseCase(dataProviderFactory, mainScheduler, mainScheduler);
    }

    public ChannelListFetcher buildChannelRequest(ChannelPresenterProvider2 channelPresenterProvider,
                                                 ChannelApiSource channelApiSourceFactory,
                                                 ChannelNewsListLoader channelNewsListLoaderFactory,
                                                 ChannelRemoteSource channelRemoteSourceFactory,
                                                 CardRepoHelper cardRepoHelperFactory) {
        // Without refresh data an empty ChannelData is built, so the fetcher is still created when
        // the Intent was null.
        ChannelData channelData = refreshData != null
                ? ChannelData.newBuilder(refreshData).build()
                : ChannelData.newBuilder().build();
        return channelPresenterProvider.getPresenter(channelData,
                channelApiSourceFactory,
                channelNewsListLoaderFactory,
                channelRemoteSourceFactory,
                cardRepoHelperFactory);
    }

    public PagedUseCase<Card, ChannelCardModel, NewsListRequest> createPrimaryPresenter(
            ChannelListFetcher dataProviderFactory,
            Scheduler ioScheduler,
            Scheduler mainScheduler) {
        return new PagedUseCase<>(dataProviderFactory, ioScheduler, mainScheduler);
    }

    public ReleaseUseCase createSecondaryInteractor(ChannelListFetcher dataProviderFactory, Scheduler mainScheduler) {
        return new ReleaseUseCase(dataProviderFactory, mainScheduler, mainScheduler);
    }

    /**
     * Returns a new CardRepoHelper built with no arguments on each call.
     */
    public CardRepoHelper createEmptyHolder() {
        return new CardRepoHelper();
    }
}
