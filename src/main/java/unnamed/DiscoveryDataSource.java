package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Cache-read use case of the discovery page (the first slot of DiscoveryRefreshPresenter): reads
 * the cards that the page's CardListModel already holds.
 */
public class DiscoveryDataSource extends CachedReadUseCase<Card> {

    public DiscoveryDataSource(CardListModel repository, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(repository, ioScheduler, uiScheduler);
    }
}
