package unnamed;

import com.wellatro.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Stops emissions from the source once the lifecycle reaches the given event.
 */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    
    public final Observable<LifecycleEvent> lifecycle;

    
    /**
     * Constructor for LifecycleTransformer.
     *
     * @param lifecycle     the lifecycle sequence of a component
     * @param event the event which should conclude notifications from the
     *                      source Observable
     */
    public LifecycleTransformer(Observable<LifecycleEvent> lifecycle, LifecycleEvent event) {
        this.lifecycle = lifecycle;
        this.event = event;

        lifecycle.share();
    }
    
    public LifecycleEvent event;
    
    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // takeUntil completes downstream as soon as the combined lifecycle observable emits.
        return observable.takeUntil(RxLifecycleUtils
                .disposeWhenReached(lifecycle, RxLifecycleUtils.eventToObservable(event)));
    }
}
