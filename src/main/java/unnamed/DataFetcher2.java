package unnamed;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

/**
 * The callback gets either the loaded object, which may be null, or the failure. Both come with
 * the fetcher and data source that produced them.
 */
public interface DataFetcher2 {

    /**
     * Receives the outcome of a fetch.
     */
    interface FetchCallback {

        /**
         * Called with the loaded data.
         */
        void onFetchReady(CacheKey key,
                          @Nullable Object t,
                          DataFetcher3<?> fetcher,
                          DataSource dataSource,
                          CacheKey attemptedKey);

        /**
         * Called when the fetch fails.
         */
        void onFetchFailed(CacheKey key, Exception e, DataFetcher3<?> fetcher, DataSource dataSource);

        void onReschedule();
    }

     boolean isDataReady();

    /**
     * Attempts to cancel the load.
     */
    void cancel();
}
