/*
 * Passes its constructor arguments and the transformer set straight to ObservableCardUseCase,
 * adding no behavior of its own.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformingPresenter extends ObservableCardUseCase {

    public TransformingPresenter(ListDataFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher,subscribeScheduler,observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> mTransformers) {
        super.setTransformers(mTransformers);
    }
}
