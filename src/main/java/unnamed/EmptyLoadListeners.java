/*
 * Exposes one shared listener instance and one shared factory through unchecked generic casts. The
 * factory returns that same listener whatever data source it is given, so every caller receives
 * the same object.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stateless no-op listener. transition() always returns false.
 */
public class EmptyLoadListeners<R> implements Transition<R> {

    public static final EmptyLoadListeners<?> EMPTY_LISTENER = new EmptyLoadListeners<>();
    public static final DataFetcherFactory<?> EMPTY_FACTORY = new EmptyListenerFactory<>();

    /**
     * The cast holds for any R because transition never uses its type parameter.
     */
    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getEmptyListener() {
        return (Transition<R>) EMPTY_LISTENER;
    }

    @SuppressWarnings("unchecked")
    public static <R> DataFetcherFactory<R> getEmptyFactory() {
        return (DataFetcherFactory<R>) EMPTY_FACTORY;
    }

    @Override
    public boolean transition(Object model, unnamed.DrawableTarget target) {
        return false;
    }

    public static class EmptyListenerFactory<R> implements DataFetcherFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> createFetcher(DataSource dataSource, boolean decodeVideo) {
            // dataSource and decodeVideo are ignored, and the shared instance is returned.
            return (Transition<R>) EMPTY_LISTENER;
        }
    }
}
