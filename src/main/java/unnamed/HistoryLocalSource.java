package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The refresh use case of the Migu personal page's history list: loads the list through its
 * CardListRepository on the subscribe scheduler and delivers it on the observe scheduler
 * (MiguHistoryRefreshPresenter's refresh slot).
 */
public class HistoryLocalSource extends BaseListPresenter<Card, LinkPayload, CardListWrapper> {

    public HistoryLocalSource(CardListRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
