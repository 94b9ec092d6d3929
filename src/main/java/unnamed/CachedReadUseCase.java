/*
 * Reads cached items for a CacheRequest and passes the resulting observable through transformers
 * that callers register. The base lifecycle class runs it on the schedulers given to the
 * constructor. Transformers are added one at a time with addTransformer or swapped wholesale with
 * setTransformers. buildUserCaseObservable composes them in the set's iteration order.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class CachedReadUseCase<Item> extends LifecycleUseCase<CacheRequest, FlaggedList<Item>> {
    public final CacheReader<Item> repository;
    public Set<ObservableTransformer<FlaggedList<Item>, FlaggedList<Item>>> transformers;

    public CachedReadUseCase(
            CacheReader<Item> repository,
            Scheduler executeThread,
            Scheduler postExecutionThread) {
        super(executeThread, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<FlaggedList<Item>> buildUserCaseObservable(CacheRequest requestValues) {
        Observable<FlaggedList<Item>> result = repository.readCache(requestValues);
        // With no set, or an empty one, the repository observable is returned unchanged.
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<FlaggedList<Item>, FlaggedList<Item>> transformer : transformers) {
                // Each compose wraps the previous result, so the first transformer in iteration
                // order sees the repository output first.
                result = result.compose(transformer);
            }
        }
        return result;
    }

    public void addTransformer(ObservableTransformer<FlaggedList<Item>, FlaggedList<Item>> transformer) {
        if (transformers == null) {
            // Created lazily as a LinkedHashSet, which keeps insertion order and ignores the same
            // transformer instance added a second time.
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<FlaggedList<Item>, FlaggedList<Item>>> transformers) {
        this.transformers = transformers;
    }
}
