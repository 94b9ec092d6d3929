/*
 * Builds the stream for a paged request from the repository's fetchNextPage, then composes each
 * registered transformer in the set's iteration order. addTransformer creates a LinkedHashSet on
 * first use, so transformers apply in insertion order and one added twice applies once.
 * setTransformers replaces the whole set, after which the order follows the set supplied.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class PagedUseCase<Item, Request extends BaseCardData, Response extends PagedItemList<Item>> extends
        LifecycleUseCase<Request, Response> {

    public final PagedItemSource<Item, Request, Response> repository;
    public Set<ObservableTransformer<Response, Response>> transformers;

    public PagedUseCase(PagedItemSource<Item, Request, Response> repository, Scheduler subscribeScene, Scheduler observerScene) {
        super(subscribeScene, observerScene);
        this.repository = repository;
    }

    public void addTransformer(ObservableTransformer<Response, Response> transformer) {
        if (transformers == null) {
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request request) {
        Observable<Response> observable = repository.fetchNextPage(request);

        // With a null or empty set, the repository's observable is returned as it is.
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<Response, Response> transformer : transformers) {
                observable = observable.compose(transformer);
            }
        }

        return observable;
    }
}
