package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Fetches the first page of the push history (the refresh step of the push history page's
 * RefreshPresenter) from the history repository (CardListLoader5).
 */
public class PushHistoryListPresenter extends BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> {
    public PushHistoryListPresenter(CardListLoader5 repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
