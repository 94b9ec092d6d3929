package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import java.util.List;

/**
 * Dagger module of the vine page that shows given cards (VineActivity, type 3): the cards handed
 * over through RefreshDataCache ("vine_related_data"), the card to start with and the source,
 * read from the launch Intent, and the use cases over the card data source that the page's
 * CardListController2 uses.
 */
public class CardPresenterModule2 {
    public final ItemClickListener host;
    public final List<Card> cards;
    public final String playCardId;
    public final int fromSource;

    public CardPresenterModule2(ItemClickListener host, Intent intent) {
        this.host = host;
        int cacheKey = intent != null ? intent.getIntExtra("vine_related_data", -1) : -1;
        RefreshDataCache.CachedData cachedData = RefreshDataCache.getInstance().take(cacheKey);
        this.cards = cachedData != null ? cachedData.cards : null;
        this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    }

    /** Without a host no loader is built; the shared no-op listener is returned. */
    public CardListView provideCardListView(BaseListPresenter<Card, CardGroup, PagedItemList<Card>> presenter,
                                            IncreaseRefCountUseCase policy, ReleaseUseCase filter,
                                            BaseCardInteractor interactor) {
        if (host == null) {
            return NoOpChannelListener.getInstance();
        }
        return new CardListController2(host, cards, playCardId, presenter, fromSource, policy, filter, interactor);
    }

    /** The one scheduler fills both scheduler arguments, as in VinePlayConfig. */
    public IncreaseRefCountUseCase createUseCase(CardListDataSource repository, Scheduler scheduler) {
        return new IncreaseRefCountUseCase(repository, scheduler, scheduler);
    }

    public BaseCardInteractor createCardInteractor(CardListDataSource dataSource, Scheduler io, Scheduler main) {
        return new BaseCardInteractor(dataSource, io, main);
    }

    public ReleaseUseCase createCardFilter(CardListDataSource dataSource, Scheduler scheduler) {
        return new ReleaseUseCase(dataSource, scheduler, scheduler);
    }
}
