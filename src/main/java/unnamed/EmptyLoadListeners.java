package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Stateless no-op listener. a() always returns false.
 */
public class EmptyLoadListeners<R> implements x70<R> {

    public static final EmptyLoadListeners<?> EMPTY_LISTENER = new EmptyLoadListeners<>();
    public static final DataFetcherFactory<?> EMPTY_FACTORY = new EmptyListenerFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> x70<R> getEmptyListener() {
        // One shared instance serves every R, since it holds no state of type R.
        return (x70<R>) EMPTY_LISTENER;
    }

    @SuppressWarnings("unchecked")
    public static <R> DataFetcherFactory<R> getEmptyFactory() {
        return (DataFetcherFactory<R>) EMPTY_FACTORY;
    }

    @Override
    public boolean a(Object model, unnamed.DrawableTarget target) {
        return false;
    }

    public static class EmptyListenerFactory<R> implements DataFetcherFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public x70<R> createFetcher(DataSource dataSource, boolean decodeVideo) {
            // Returns the same shared listener whatever the data source or flag.
            return (x70<R>) EMPTY_LISTENER;
        }
    }
}
