package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Refresh use case of the business profile feed: fetches the feed's cards from its item source
 * on the work scheduler and hands them, through the injected transformers, to the main one.
 */
public class Repository extends BaseListPresenter<Card, FeedRequest, CardListAdapter> {
    public Repository(PagedItemSource<Card, FeedRequest, CardListAdapter> dataSource, Scheduler workScheduler, Scheduler uiScheduler) {
        super(dataSource, workScheduler, uiScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers) {
        super.setTransformers(transformers);
    }
}
