/*
 * Queues image downloads once per original URL, later runs them as prefetch tasks, and reports
 * each outcome to a result listener. enqueue deduplicates by original URL and stores a
 * CacheRequest with a short retry policy. dispatch turns each pending request into an image
 * request and runs it through ThreadUtil. Results come back through GlidePrefetchListener or
 * through CacheRequest's parse methods, and each of those paths notifies the shared lock.
 * awaitPending waits on that lock until a caller-supplied counter reports zero.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class ImageDownloader {

    /**
     * Starts as the shared no-op listener, so result reporting needs no null check before
     * setListener is called.
     */
    public ResultListener listener = NOOP_LISTENER;

    public static ResultListener NOOP_LISTENER = new ResultListener() {
        @Override
        public void onResult(String url, String cacheKey, boolean isSuccess) {

        }
    };

    // Only acquires and releases the lock.
    public void releaseWaiters() {
        synchronized (lock) {
            return;
        }
    }

    /**
     * Set listener
     */
    public void setListener(@NonNull ResultListener listener) {
        this.listener = listener;
    }

    public final Object lock = new Object();
    public final Request.Priority priority = Request.Priority.LOW;
    public final List<CacheRequest> pendingRequests = new ArrayList<>();
    public final List<String> requestedUrls = new ArrayList<>();
    /**
     * Volley's DefaultRetryPolicy: a 2000 ms initial timeout, one retry, and a backoff multiplier
     * of 1, so the retry keeps the same 2000 ms timeout.
     */
    public final RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 1, 1f);

    public ImageDownloader(final Context context) {

    }

    public static Object getLock(ImageDownloader downloader) {
        return downloader.lock;
    }

    public static Request.Priority getPriority(ImageDownloader downloader) {
        return downloader.priority;
    }

    public boolean enqueue(final String originalUrl, final String url, final String cacheKey, final ImageDownloadCallback downloadCallback) {
        // The check and the add happen under one lock, so two callers with the same original URL
        // cannot both pass. A repeat returns false and builds no request. Nothing here removes the
        // URL afterwards, so a later enqueue of that URL also returns false.
        synchronized (lock) {
            if (requestedUrls.contains(originalUrl)) {
                return false;
            }
            requestedUrls.add(originalUrl);
        }

        final CacheRequest cacheRequest = new CookieRequest(this, originalUrl, url, cacheKey, downloadCallback);

        if (retryPolicy != null) {
            cacheRequest.setRetryPolicy(retryPolicy);
        }
        // A Volley tag groups requests, so a request queue can cancel them together by that tag.
        cacheRequest.setTag("OFFLINE");

        synchronized (lock) {
            pendingRequests.add(cacheRequest);
        }
        return true;
    }

    public void dispatch() {
        // Each pending request becomes one PrefetchTask. The image request loads cacheRequest.url,
        // not the original URL used for deduplication, with width 3 and no extra. The list itself
        // is left unchanged.
        for (CacheRequest cacheRequest : pendingRequests) {
            ImageRequest2.ImageRequestBuilder requestBuilder = ImageRequest2.builder();
            requestBuilder.setUrl(cacheRequest.url);
            requestBuilder.setWidth(3);
            requestBuilder.setExtra((String) null);

            ImageRequest2 imageRequest = requestBuilder.build();
            ThreadUtil.execute(new PrefetchTask(this, imageRequest, cacheRequest));
        }
    }

    /**
     * Blocks until pendingCounter reports zero, rechecking after each notify from a finished
     * request; an interrupt ends the wait early. Example: if the counter drops from 2 to 0 as two
     * results arrive, the loop waits twice and then returns.
     */
    public void awaitPending(PendingCounter pendingCounter) {
        synchronized (lock) {
            while (true) {
                try {
                    if (pendingCounter.getPendingCount() == 0) {
                        break;
                    }
                    lock.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
            // The lock is already held here, and Java monitors are reentrant, so this call takes
            // the lock again without blocking.
            releaseWaiters();
        }
    }

    public interface ResultListener {
        void onResult(String originalUrl, String cacheKey, boolean isSuccess);
    }

    /**
     * A Volley GET request for the original URL. It carries the url and cache key that get
     * reported, and it uses the enclosing downloader's listener and lock.
     */
    public class CacheRequest extends Request {

        public final ImageDownloadCallback callback;
        public final String url;
        public final String cacheKey;

        public CacheRequest(final String originalUrl, final String url, final String cacheKey, final ImageDownloadCallback callback) {
            super(Method.GET, originalUrl, null);
            this.callback = callback;
            this.url = url;
            this.cacheKey = cacheKey;
        }

        @Override
        public Response parseNetworkResponse(final NetworkResponse response) {
            int statusCode = response.statusCode;
            // Status 200 or 304 counts as success and passes the raw body to the callback; any
            // other status is a failure. The callbacks fire here, in the parse step, while
            // deliverResponse stays empty.
            if (statusCode != 200 && statusCode != 304) {
                listener.onResult(url, cacheKey, false);
                callback.onFailure();
            } else {
                listener.onResult(url, cacheKey, true);
                callback.onSuccess(response.data);
            }
            // Wakes one awaitPending waiter so it can recheck its count.
            synchronized (lock) {
                lock.notify();
            }
            return null;
        }

        @Override
        public void deliverResponse(Object response) {

        }

        @Override
        public VolleyError parseNetworkError(VolleyError error) {
            // A network error is reported as a failure and also wakes a waiter; the error itself
            // is returned unchanged.
            listener.onResult(url, cacheKey, false);
            callback.onFailure();

            synchronized (lock) {
                lock.notify();
            }
            return error;
        }
    }

    /**
     * Supplied by the caller of awaitPending; its count decides when the waiting stops.
     */
    public interface PendingCounter {
        int getPendingCount();
    }

    public interface ImageDownloadCallback {
        void onSuccess(byte[] bytes);

        void onFailure();
    }
}
