package com.torbedor.iReader.cache.glide.load.data;

import com.torbedor.iReader.cache.glide.Priority;

/*
 * Stand-in for the reader's repackaged Glide 3 DataFetcher: loads the data of one model (for
 * example an InputStream for a URL); cleanup() releases it, getId() is its cache key.
 */
public interface DataFetcher<T> {
    T loadData(Priority priority) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
