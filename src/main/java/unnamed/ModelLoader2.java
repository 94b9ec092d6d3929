package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Builds the data needed to load a model.
 */

public interface ModelLoader2<Model, Data> {

    /**
     * Source key, alternate keys and the fetcher for one load.
     */
    class LoadData<Data> {

        /**
         * Cache key of the data as loaded; alternateKeys lists further keys that refer to the same
         * data.
         */
        final public CacheKey sourceKey;
        final public List<CacheKey> alternateKeys;
        final public DataFetcher3<Data> fetcher;

        public LoadData(@NonNull CacheKey sourceKey,
                        @NonNull DataFetcher3<Data> fetcher) {
            // Without alternate keys an empty immutable list is passed on, so callers never have
            // to supply one.
            this(sourceKey, Collections.<CacheKey>emptyList(), fetcher);
        }

        public LoadData(
                @NonNull CacheKey sourceKey,
                @NonNull List<CacheKey> alternateCacheKeys,
                @NonNull DataFetcher3<Data> fetcher) {

            this.sourceKey = Preconditions2.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions2.checkNotNull(alternateCacheKeys);
            this.fetcher = Preconditions2.checkNotNull(fetcher);
        }
    }

    /**
     * Builds the load data for the given model, or returns null.
     */
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    /**
     * Whether this loader can handle the given model.
     */
    boolean handles(@NonNull Model model);
}
