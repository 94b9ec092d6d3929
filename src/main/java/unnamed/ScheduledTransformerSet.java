/*
 * Subclasses the add-cards-and-persist use case only to pass its constructor arguments through and
 * to override setTransformers with a version that delegates unchanged to the superclass.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ScheduledTransformerSet extends NormalAddCardsAndPersistUseCase {

    public ScheduledTransformerSet(ListDataFetcher listDataFetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(listDataFetcher, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        super.setTransformers(transformers);
    }
}
