/*
 * Receives the result of one prefetch image load. It reports success or failure to the
 * downloader's result listener, using the cache request's url and cache key. It then wakes one
 * thread waiting on the downloader's lock, so awaitPending can recheck its pending count.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class GlidePrefetchListener implements ImageLoadListener2 {

    public final PrefetchTask prefetchTask;

    public GlidePrefetchListener(PrefetchTask prefetchTask) {
        this.prefetchTask = prefetchTask;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
        prefetchTask.downloader.listener.onResult(prefetchTask.cacheRequest.url, prefetchTask.cacheRequest.cacheKey, false);
        // notify wakes a single waiter. awaitPending loops on the pending count, so a waiter woken
        // before the count reaches zero simply waits again.
        synchronized (ImageDownloader.getLock(prefetchTask.downloader)) {
            ImageDownloader.getLock(prefetchTask.downloader).notify();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // Returns false on success as well as on failure; the listener only reports and wakes,
        // with the same return value either way.
        prefetchTask.downloader.listener.onResult(prefetchTask.cacheRequest.url, prefetchTask.cacheRequest.cacheKey, true);
        synchronized (ImageDownloader.getLock(prefetchTask.downloader)) {
            ImageDownloader.getLock(prefetchTask.downloader).notify();
        }
        return false;
    }
}
