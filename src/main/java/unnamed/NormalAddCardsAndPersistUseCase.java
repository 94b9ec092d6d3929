package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Get-list use case of a normal channel page (the fifth use case of NormalRefreshPresenter): it
 * asks the page's fetcher for the list of a request and passes the answer through the page's
 * transformer set (set by ChannelListInjector), like the other TransformingUseCase subclasses.
 */
public class NormalAddCardsAndPersistUseCase extends TransformingUseCase<Card, ChannelCardModel, NewsListRequest> {

    public NormalAddCardsAndPersistUseCase(ChannelListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher, subscribeScheduler, observeScheduler);
    }
}
