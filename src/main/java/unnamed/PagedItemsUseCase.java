/*
 * Builds the observable for a list of changed items. The list is fetched from the source and then
 * passed through each registered transformer in insertion order. LifecycleUseCase handles
 * scheduling with the IO and view schedulers.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class PagedItemsUseCase<Item> extends LifecycleUseCase<EmptyStateHolder2, ItemListResult<Item>> {
    public ChangedItemListSource<Item> source;
    public Set<ObservableTransformer<ItemListResult<Item>,ItemListResult<Item>>> transformers;

    public PagedItemsUseCase(ChangedItemListSource<Item> source, Scheduler SchedulerOfIO, Scheduler SchedulerOfView){
        super(SchedulerOfIO,SchedulerOfView);
        this.source = source;
    }

    public Observable<ItemListResult<Item>> buildUserCaseObservable(EmptyStateHolder2 entity) {
        // The entity argument is not used, and each call starts a new fetch from the source.
        Observable<ItemListResult<Item>> observable = source.fetchChangedItemList();

        if(transformers!=null&&!transformers.isEmpty()){
            // The first transformer added wraps the source first. With none registered, the source
            // observable is returned unchanged.
            for (ObservableTransformer<ItemListResult<Item>,ItemListResult<Item>> transformer:transformers){
                observable = observable.compose(transformer);
            }
        }

        return observable;
    }

    public void addTransformer(ObservableTransformer<ItemListResult<Item>,ItemListResult<Item>> transformer){
        if(transformers==null)
            transformers = new LinkedHashSet<>();
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<ItemListResult<Item>,ItemListResult<Item>>> transformers){
        // Replaces the whole set and drops earlier transformers. The given set is kept by
        // reference, so later addTransformer calls add to it.
        this.transformers = transformers;
    }

}
