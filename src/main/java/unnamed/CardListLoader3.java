/*
 * Loads a channel's card list and hands each result to the inherited applyCards with a status
 * code. start either reads from the cache use case or, in one experiment case, refreshes at once.
 * refresh and hideLoading run the refresh and paging use cases, sending 2 when the response has
 * more items and 3 when it does not. A failed refresh or cache read sends null with 0. Each
 * request is built from the shared refreshData. The constructor stores the three use cases before
 * attachView, because attachView binds each of them to the view's lifecycle.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.LinkedList;
import java.util.List;

public class CardListLoader3 extends BaseVideoListPresenter {

    /**
     * Use case for a full reload. It is set once in the constructor and bound to the view's
     * lifecycle in attachView.
     */
    public final BaseListPresenter<Card, ChannelCardModel, NewsListRequest> refreshUseCase2;

    /**
     * Paging use case run by hideLoading. Its params carry only the channel and group from-id.
     */
    public final PagedUseCase<Card, ChannelCardModel, NewsListRequest> loadMoreUseCase2;

    /**
     * Cache-read use case run by start when no immediate refresh is chosen. notifyDataChanged
     * disposes it.
     */
    public final CachedReadUseCase<Card> cacheUseCase;

    /**
     * Hands the source code and the ref-count, release and interactor helpers to the base class,
     * then stores the target doc id and refresh data that the request builders read.
     */
    public CardListLoader3(
            @NonNull ItemClickListener itemClickListener,
            String targetDocId,
            RefreshData refreshData,
            BaseListPresenter<Card, ChannelCardModel, NewsListRequest> refreshUseCase,
            PagedUseCase<Card, ChannelCardModel, NewsListRequest> loadMoreUseCase,
            CachedReadUseCase<Card> cacheUseCase,
            int lastRequestSource,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            ReleaseUseCase releaseUseCase,
            BaseCardInteractor interactor,
            List<Card> cards,
            List<Card> history) {
        super(
                lastRequestSource,
                increaseRefCountUseCase,
                releaseUseCase,
                interactor);

        this.targetDocId = targetDocId;
        this.refreshData = refreshData;

        this.refreshUseCase2 = refreshUseCase;
        this.loadMoreUseCase2 = loadMoreUseCase;
        this.cacheUseCase = cacheUseCase;

        // Must run after the three use-case fields are assigned, because attachView calls
        // setLifecycleOwner on each of them.
        attachView(itemClickListener);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();

        // Guards against a null cacheUseCase, which the constructor accepts as passed.
        if (this.cacheUseCase != null) {
            cacheUseCase.dispose();
        }
    }

    @Override
    public void onDataLoaded(List<Card> jcs) {
        // Externally loaded cards use code 2, the same code a response with more pages produces.
        applyCards(jcs, 2);
    }

    @Override
    public void refresh() {
        RefreshMonitor.getInstance().onRefresh();
        // A refresh drops any target document and marks the next result as a first load.
        targetDocId = "";
        firstLoad = true;

        refreshUseCase2.execute(buildRefreshParams(), new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest rq) {
                // For example, hasMore true gives 2 and false gives 3. The load-more observer
                // below uses the same mapping.
                int type = rq.hasMore ? 2 : 3;
                applyCards(rq.items, type);
            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh passes no cards and code 0, unlike a failed load-more, which
                // keeps the current cards.
                applyCards(null, 0);
            }
        });
    }

    public final ChannelCardModel buildRefreshParams() {
        // Looks up the registered channel by the refresh channel's fromId. If none is found, the
        // tag falls back to an empty string instead of failing. The group name comes from the
        // cached account key.
        Channel channel = ChannelManager
                .getInstance()
                .getChannelByFromId(refreshData.channel.fromId);

        ChannelCardModel.Builder builder = ChannelCardModel.builder();
        builder.setChannel(this.refreshData.channel);
        builder.setTag(channel != null ? channel.getChannelFake() : "");
        builder.setGroupName(UserDataStore.getInstance().cachedAccountKey);
        builder.setGroupFromId(this.refreshData.groupFromId);
        return builder.build();
    }

    @Override
    public void hideLoading() {
        loadMoreUseCase2.execute(buildLoadParams(), new ResultObserver<NewsListRequest>() {
            @Override
            public void onNext(NewsListRequest rq) {
                int type = rq.hasMore ? 2 : 3;
                applyCards(rq.items, type);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, re-applies the cards already held, as extracted by getCards, with
                // code 3, the same code as "no more items".
                applyCards(getCards(), 3);
            }
        });
    }

    public final ChannelCardModel buildLoadParams() {
        ChannelCardModel.Builder builder = ChannelCardModel.builder();
        builder.setChannel(this.refreshData.channel);
        builder.setGroupFromId(this.refreshData.groupFromId);
        return builder.build();
    }

    /**
     * Wraps refreshData into ChannelData so the cache read uses the same channel as refresh.
     */
    public final CacheRequest buildLoadRequest() {
        return CardRequestFactory.create(ChannelData
                .newBuilder(refreshData)
                .build());
    }

    /**
     * Keeps only the Card entries of the inherited items list and returns a new LinkedList. The
     * result is empty when items is null or holds no cards.
     */
    public final List<Card> getCards() {
        List<Card> list = new LinkedList<>();
        if (this.items != null) {
            for (Object object : this.items) {
                if (object instanceof Card) {
                    list.add((Card) object);
                }
            }
        }
        return list;
    }

    @Override
    public void start() {
        super.start();

        // When the mini-autoplay experiment is on and the source is 4, the cache read is skipped
        // and a refresh runs directly.
        if (ExperimentManager.getInstance().getExperiment(MiniAutoplayConfig.class).isMiniAutoplayOn()
                && this.getSource() == 4) {
            refresh();
        } else {
            cacheUseCase.execute(buildLoadRequest(), new ResultObserver<FlaggedList<Card>>() {
                @Override
                public void onNext(FlaggedList<Card> jc) {
                    // Cached items are applied with code 2.
                    applyCards(jc.items, 2);
                }

                @Override
                public void onError(Throwable e) {
                    applyCards(null, 0);
                }
            });
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void attachView(ItemClickListener itemClickListener) {
        super.attachView(itemClickListener);

        // A null listener leaves the use cases' lifecycle owners unchanged.
        if (itemClickListener != null) {
            refreshUseCase2.setLifecycleOwner(
                    itemClickListener);
            loadMoreUseCase2.setLifecycleOwner(
                    itemClickListener);
            cacheUseCase.setLifecycleOwner(
                    itemClickListener);
        }
    }
}
