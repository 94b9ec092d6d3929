/*
 * Use case that fetches a paged response Observable from a PagedItemSource and passes it through
 * any registered transformers. The transformers are kept in an insertion-ordered set, so each one
 * is applied once, in the order added; with none registered, the source stream is returned
 * unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformingUseCase<Item, Request extends BaseCardData,
        Response extends PagedItemList<Item>> extends LifecycleUseCase<Request, Response> {
    public final PagedItemSource<Item, Request, Response> source;
    public Set<ObservableTransformer<Response, Response>> transformers;

    public TransformingUseCase(PagedItemSource<Item, Request, Response> source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.source = source;
    }

    /**
     * Creates the LinkedHashSet on first use; adding the same transformer again keeps its first
     * position.
     */
    public void addTransformer(ObservableTransformer<Response, Response> transformer) {
        if (this.transformers == null) {
            this.transformers = new LinkedHashSet<>();
        }
        this.transformers.add(transformer);
    }

    /**
     * Replaces the whole set; null or an empty set turns transforming off, and the given set's
     * iteration order becomes the order applied.
     */
    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<Response> buildUserCaseObservable(Request requestValues) {
        final Observable<Response> responseObservable = source.getItemList(requestValues);
        if (this.transformers != null && !this.transformers.isEmpty()) {
            // The raw Observable type lets compose be chained without generic casts. Example:
            // transformers A then B give source.compose(A).compose(B).
            Observable transformed = responseObservable;
            for (ObservableTransformer<Response, Response> transformer : this.transformers) {
                transformed = transformed.compose(transformer);
            }
            return transformed;
        }
        return responseObservable;
    }
}
