package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Load-more use case of the business profile feed (BProfileFeedRefreshPresenter): all paging and
 * scheduling work comes from PagedUseCase over the feed's data source, subscribing on the first
 * scheduler given here and observing on the second.
 */
public class CardRefreshPresenter extends PagedUseCase<Card,
        FeedRequest, CardListAdapter> {

    public CardRefreshPresenter(PagedItemSource<Card, FeedRequest, CardListAdapter> dataSource, Scheduler workerScheduler,
                                Scheduler uiScheduler) {
        super(dataSource, workerScheduler, uiScheduler);
    }

    /**
     * Adds no behaviour and passes the set straight to the base class.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers) {
        super.setTransformers(transformers);
    }
}
