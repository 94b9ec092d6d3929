/*
 * Gathers, from an Intent and a shared RefreshDataCache, the state needed to open a vine player
 * list, then builds the list view and its data-source objects. The constructor first looks up
 * cached cards, pending cards and refresh data by the int extra vine_related_data. It then reads
 * the remaining extras and, if needed, builds refresh data from a channel id. createCardListView
 * passes all of this to a CardFeedLoader along with the use cases made by the create methods
 * below.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Scheduler;

import java.util.List;

public class VinePlayConfig {
    public final List<Card> cards;
    public final List<Card> moreCards;
    public final String playCardId;
    public final int fromSource;
    /**
     * refreshData is not final because the constructor may set it from the cache, from a channel,
     * or leave it null.
     */
    public RefreshData refreshData;
    public String presetId;
    public final ItemClickListener dataSource;

    public VinePlayConfig(ItemClickListener dataSource, Intent intent) {
        this.dataSource = dataSource;
        // A null intent or a missing extra gives the key -1.
        int cacheKey = intent != null ? intent.getIntExtra("vine_related_data", -1) : -1;
        RefreshDataCache.CachedData cachedData = RefreshDataCache.getInstance().take(cacheKey);
        // cards and moreCards are final, so both branches must assign them. With no cached entry
        // both are null and refreshData is still unset here.
        if (cachedData != null) {
            cards = cachedData.cards;
            moreCards = cachedData.pendingCards;
            refreshData = cachedData.refreshData;
        } else {
            cards = null;
            moreCards = null;
        }

        this.playCardId = intent == null ? null : intent.getStringExtra("vine_play_card_id");
        this.fromSource = intent == null ? 0 : intent.getIntExtra("vine_from_source", 0);
        // A null intent gives "", but an intent without this extra gives null from getStringExtra.
        this.presetId = intent == null ? "" : intent.getStringExtra("deeplink_preset_id");
        String channelId = intent == null ? "" : intent.getStringExtra("vine_from_id");
        PushMeta pushMeta = intent == null ? null : (PushMeta) intent.getSerializableExtra("push_meta");

        // Build refresh data from the source channel when nothing was cached
        if (refreshData == null && !TextUtil.isEmpty(channelId)) {
            Channel channel = ChannelManager.getInstance().getChannelById(channelId);
            // An unknown id still produces a Channel. For example, vine_from_id "abc" with no
            // matching channel gives a new Channel whose id and fromId are both "abc".
            if (channel == null) {
                channel = new Channel();
                channel.fromId = channelId;
                channel.id = channelId;
            }
            ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
            builder.setChannel(channel);
            builder.setPushMeta(pushMeta);
            refreshData = RefreshData.fromChannelData(builder.build());
        }
    }

    public CardListView createCardListView(BaseListPresenter<Card, CardGroup, PagedItemList<Card>> remoteSource,
                                                     PagedUseCase<Card, CardGroup, PagedItemList<Card>> cardFetcher,
                                                     IncreaseRefCountUseCase pagingSource,
                                                     ReleaseUseCase presenterSource,
                                                     BaseCardInteractor localSource) {
        // With no ItemClickListener the shared NoOpChannelListener instance is returned, and none
        // of the arguments or stored state is used.
        if (dataSource == null) {
            return NoOpChannelListener.getInstance();
        }
        return new CardFeedLoader(dataSource, refreshData, cards, moreCards, playCardId, remoteSource,
                cardFetcher, fromSource, pagingSource, presenterSource, localSource, presetId);
    }

    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> createRemoteSource(CardListDataSource deepLinkFetcher, Scheduler io, Scheduler main) {
        return new BaseListPresenter<>(deepLinkFetcher, io, main);
    }

    public BaseCardInteractor createLocalSource(CardListDataSource localStorage, Scheduler io, Scheduler main) {
        return new BaseCardInteractor(localStorage, io, main);
    }

    public IncreaseRefCountUseCase createPagingSource(CardListDataSource localStorage, Scheduler io) {
        // io is passed for both scheduler arguments, unlike createCardFetcher, which gets io and
        // main.
        return new IncreaseRefCountUseCase(localStorage, io, io);
    }

    public PagedUseCase<Card, CardGroup, PagedItemList<Card>> createCardFetcher(CardListDataSource localStorage,
                                                                                       Scheduler io,
                                                                                       Scheduler main) {
        return new PagedUseCase<>(localStorage, io, main);
    }

    public ReleaseUseCase createPresenterSource(CardListDataSource localStorage, Scheduler io) {
        // As with createPagingSource, io fills both scheduler arguments.
        return new ReleaseUseCase(localStorage, io, io);
    }
}
