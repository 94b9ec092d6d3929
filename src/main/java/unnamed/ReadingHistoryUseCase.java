package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Load-more use case of the reading-history page: pages the read cards kept by the card paging
 * loader. ReadingHistoryRefreshPresenter takes it beside the refresh use case (CardListPresenter14).
 */
public class ReadingHistoryUseCase extends PagedUseCase<Card, BaseCardData, PagedItemList<Card>> {

    public ReadingHistoryUseCase(CardPagingLoader pagingLoader, Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        super(pagingLoader, subscribeScheduler, observeScheduler);
    }
}
