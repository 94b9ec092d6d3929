package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The refresh use case of a list: fetches the first page of items from the network through the
 * repository's fetchItemList, then passes the result through the transformers in the order they
 * were added. The load-more counterpart is PagedUseCase.
 */
public class BaseListPresenter<Item, Request extends BaseCardData, Response extends PagedItemList<Item>>
        extends LifecycleUseCase<Request, Response> {

    public final PagedItemSource<Item, Request, Response> repository;
    /**
     * Null until the first addTransformer or setTransformers call. The LinkedHashSet keeps
     * insertion order and ignores an instance that is already present.
     */
    public Set<ObservableTransformer<Response, Response>> transformers;

    public BaseListPresenter(PagedItemSource<Item, Request, Response> repository, Scheduler subscribeScheduler,
                             Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    public void addTransformer(ObservableTransformer<Response, Response> transformer) {
        if (transformers == null) {
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    /**
     * Replaces the whole set by reference; null or an empty set lets results pass unchanged.
     */
    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request request) {
        Observable<Response> observable = repository.fetchItemList(request);
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<Response, Response> transformer : transformers) {
                observable = observable.compose(transformer);
            }
        }
        return observable;
    }
}
