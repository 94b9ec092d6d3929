/*
 * Loads bitmaps through a request queue and a pluggable cache, and merges concurrent loads that
 * share a cache key. loadImage hops to a thread pool. There, loadImageInternal either answers from
 * the cache on the main thread or adds the caller as a waiter to a BatchRequest. A new batch
 * starts exactly one network request. That request's ImageResponseListener sends the result back
 * through deliverResponse or deliverError, also on the pool. Both move the batch from
 * requestsByKey to responsesByKey via scheduleDispatch, which later notifies every waiter on the
 * main thread. The two maps, both keyed by cache key, are the shared state between these threads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader2 {

    /**
     * The pluggable cache keeps a decoded bitmap and optional raw bytes per key. An empty key from
     * createKey makes buildCacheKey fall back to its own format.
     */
    public interface ImageCache {
        String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType);

        Bitmap getBitmap(String key);

        void putData(String key, Bitmap bitmap, byte[] data);

        byte[] getData(String key);
    }

    /**
     * Optional custom decoding; when supplied, it replaces ImageRequest's default byte decoding
     * for that request.
     */
    public interface BitmapDecoder {
        Bitmap decode(byte[] bytes);
    }

    /**
     * Callbacks are posted to the main thread: clear before a load, onResponse with isCache true
     * for cache hits and false for network results, onError on failure, then onComplete.
     * shouldDecode is called from the pool thread.
     */
    public interface ImageListener2 extends NetworkResponse3.ResponseListener<Bitmap> {

        boolean shouldDecode(byte[] bytes);

        void onResponse(ImageContainer2 response, boolean isCache);

        void onComplete();

        void clear();
    }

    /**
     * Collects every container waiting on one cache key. The request, error and bitmap fields are
     * filled in when the network result arrives; the constructor's request argument is not stored.
     */
    public static class BatchRequest {

        public final List<ImageContainer2> waiters;

        public NetworkResponse3<Bitmap> request;

        public VAdError error;

        public Bitmap bitmap;

        public BatchRequest(Request<?> request, ImageContainer2 container) {
            // The list is synchronized because waiters are added from pool threads while the main
            // thread may iterate it during dispatch.
            waiters = Collections.synchronizedList(new ArrayList<ImageContainer2>());
            waiters.add(container);
        }

        public NetworkResponse3<Bitmap> getRequest() {
            return request;
        }

        public void setError(VAdError error) {
            this.error = error;
        }

        public void setRequest(NetworkResponse3<Bitmap> request) {
            this.request = request;
        }

        public void addWaiter(ImageContainer2 container) {
            waiters.add(container);
        }

        public VAdError getError() {
            return error;
        }

    }

    /**
     * Carries one caller's result. Only data, bitmap and listener are kept from the constructor
     * arguments, and dispatch fills data and bitmap after the network result.
     */
    public class ImageContainer2 {

        public Bitmap bitmap;

        public ImageContainer2(byte[] data, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener2 listener) {
            this.data = data;
            this.bitmap = bitmap;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public final ImageListener2 listener;
        public byte[] data;


    }

    public final RequestQueue2 requestQueue;

    public final ImageCache cache;

    /**
     * The cached pool creates threads as needed, runs loadImageInternal and the success and error
     * tasks, and is never shut down here.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Delay in milliseconds between a result's arrival and its dispatch; it is read each time
     * scheduleDispatch posts.
     */
    public int delayMillis = 50;

    /**
     * Batches whose network request is still in flight; an entry is removed when deliverResponse
     * or deliverError takes it.
     */
    public final Map<String, BatchRequest> requestsByKey = Collections.synchronizedMap(new HashMap<String, BatchRequest>());


    /**
     * Batches that have a result but whose delayed dispatch has not run yet; new loads for the
     * same key can still join these.
     */
    public final Map<String, BatchRequest> responsesByKey = Collections.synchronizedMap(new HashMap<String, BatchRequest>());

    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public ImageLoader2 (RequestQueue2 queue, ImageCache cache) {
        requestQueue = queue;
        // A null cache falls back to DefaultImageCache, so cache is never null inside the loader.
        this.cache = cache != null ? cache : new DefaultImageCache();
    }

    public static ExecutorService getExecutor(ImageLoader2 loader) {
        return loader.executor;
    }

    public void loadImage(String requestUrl, final ImageListener2 listener) {
        loadImage(requestUrl, listener, 0, 0);
    }

    /**
     * Width and height of 0 are passed through unchanged, with CENTER_INSIDE and no custom
     * decoder.
     */
    public void loadImage(String requestUrl, final ImageListener2 listener, int maxWidth, int maxHeight) {
        loadImage(requestUrl, listener, null, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    public void loadImage(final String url, final ImageListener2 listener, final BitmapDecoder decoder, final int maxWidth,
                                        final int maxHeight, final ImageView.ScaleType scaleType) {
        // Returns at once; the cache lookup and request setup then run on a pool thread, so the
        // cache must tolerate calls from pool threads.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadImageInternal(url, listener, decoder, maxWidth, maxHeight, scaleType);
            }
        });
    }

    public final void loadImageInternal(final String url, final ImageListener2 listener, BitmapDecoder decoder, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {

        // Posted before any result for this call, so on the main looper clear runs ahead of the
        // later onResponse or onError posts from the same load.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.clear();
            }
        });
        final String cacheKey = buildCacheKey(url, maxWidth, maxHeight, scaleType);


        Bitmap cachedBitmap = cache.getBitmap(cacheKey);
        byte[] cachedData = cache.getData(cacheKey);
        // A hit is a non-null bitmap or non-empty stored bytes; a hit with only bytes reaches the
        // listener with a null bitmap.
        if (cachedBitmap != null || cachedData.length > 0) {

            // This container is never added to a batch, so its null listener is not consulted;
            // results go straight to the caller's listener.
            final ImageContainer2  container = new ImageContainer2(cache.getData(cacheKey),
                    cachedBitmap, url, null, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResponse(container,true);
                    listener.onComplete();
                }
            });

        } else {
            final ImageContainer2  container = new ImageContainer2(new byte[0],
                    null, url, cacheKey, listener);
            // Collections.synchronizedMap locks on the map itself, so this block also excludes
            // requestsByKey.remove in deliverResponse and deliverError while the join check runs.
            synchronized (requestsByKey) {
                BatchRequest batchRequest = requestsByKey.get(cacheKey);
                if (batchRequest == null) {
                    // A batch that already has its result but has not been dispatched is joined
                    // too, so the new caller gets that result without a second request.
                    batchRequest = responsesByKey.get(cacheKey);
                }

                if (batchRequest != null) {
                    batchRequest.addWaiter(container);
                    // Example: three loads of the same URL, size and scale type made before the
                    // first one finishes produce one network request and three waiter callbacks.
                    return;
                }
                Request<Bitmap> newRequest =
                        createBitmapRequest(url, maxWidth, maxHeight, scaleType, cacheKey, decoder, listener);

                // The request is queued before the batch is registered. Both happen under the
                // lock, so a response cannot remove the key before it is put.
                requestQueue.add(newRequest);
                requestsByKey.put(cacheKey,
                        new BatchRequest(newRequest, container));
            }


        }
    }

    public Request<Bitmap> createBitmapRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
                                                  final String cacheKey, final BitmapDecoder decoder, ImageListener2 listener) {
        // The ImageResponseListener returns the result through the executor to deliverResponse or
        // deliverError with this cache key. ARGB_4444 is passed as the bitmap config.
        return new ImageRequest(requestUrl, new ImageResponseListener(this, cacheKey, listener), maxWidth, maxHeight,
                scaleType, Bitmap.Config.ARGB_4444) {
            @Override
            public Bitmap decodeBytes(byte[] data) {
                if (decoder != null) {
                    return decoder.decode(data);
                } else {
                    return super.decodeBytes(data);
                }
            }
        };

    }

    /**
     * listener is the one that started the request, so its shouldDecode decides for every waiter
     * whether raw bytes are cached.
     */
    public void deliverResponse(String cacheKey, NetworkResponse3<Bitmap> response, ImageListener2 listener) {
        byte[] jpegData = new byte[0];
        if (response.cacheEntry != null) {
            // Raw bytes are cached only when the response has a cache entry and shouldDecode
            // accepts it; otherwise an empty array is stored next to the bitmap.
            if (listener.shouldDecode(response.cacheEntry.data)) {
                jpegData = response.cacheEntry.data;
            }
        }
        // The cache is written before the batch is removed, so a load that misses the batch after
        // the removal can find the entry in the cache.
        cache.putData(cacheKey, response.result, jpegData);

        // A null result means no batch is registered for this key; the cache still gets the
        // bitmap, but no waiter is notified.
        BatchRequest request = requestsByKey.remove(cacheKey);
        if (request != null) {
            request.bitmap = response.result;
            request.setRequest(response);
            scheduleDispatch(cacheKey, request);
        }

    }

    public void deliverError(String cacheKey, NetworkResponse3<Bitmap> netResponse) {
        // The cache is left untouched on failure. Only a still-registered batch is flagged with
        // the error and scheduled for dispatch.
        BatchRequest request = requestsByKey.remove(cacheKey);
        if (request != null) {
            request.setError(netResponse.error);
            request.setRequest(netResponse);
            scheduleDispatch(cacheKey, request);
        }
    }

    /**
     * After delayMillis on the main thread, each waiter with a listener gets onResponse or
     * onError, then onComplete. The key is removed before delivery, so no later load joins this
     * batch and the next load starts fresh.
     */
    public final void scheduleDispatch(final String cacheKey, BatchRequest batchRequest) {
        // This put is made outside the requestsByKey lock. Loads that run between it and the
        // delayed task find the batch here and are added as waiters.
        responsesByKey.put(cacheKey, batchRequest);
        // Deliver the batched result to every waiting container after a short delay
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BatchRequest newRequest;
                synchronized (requestsByKey) {
                    // Taken under the same lock as the join check, so a joiner either lands before
                    // this removal and is notified, or after it and starts a fresh lookup.
                    newRequest = responsesByKey.remove(cacheKey);
                }
                if (newRequest != null) {
                    for (ImageContainer2 container : newRequest.waiters) {
                        // Containers without a listener are skipped and get neither their result
                        // nor onComplete.
                        if (container.listener == null) {
                            continue;
                        }
                        if (newRequest.getError() == null) {
                            // On success each waiting container receives the raw cache-entry
                            // bytes, when present, and the shared bitmap; false tells the listener
                            // the result did not come from the cache.
                            if (newRequest.getRequest().cacheEntry != null) {
                                container.data = newRequest.getRequest().cacheEntry.data;
                            }
                            container.bitmap = newRequest.bitmap;
                            container.listener.onResponse(container,false);
                        } else {
                            // The error path hands over the whole NetworkResponse3 stored by
                            // deliverError, not just the VAdError.
                            container.listener.onError(newRequest.getRequest());
                        }
                        // onComplete follows both onResponse and onError, so listeners can rely on
                        // it as the final call for each load.
                        container.listener.onComplete();
                    }
                }
            }
        };
        // With the default delayMillis of 50, waiters are notified about 50 ms after the result
        // arrives, which leaves a short window for further loads to join.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public final String buildCacheKey(String requestUrl, int width, int height, ImageView.ScaleType scaleType) {
        String cacheKey = cache.createKey(requestUrl, width, height, scaleType);
        // The fallback is used when the cache returns null or "". Example: width 100, height 50, a
        // scale type of ordinal 3 and URL u give "#W100#H50#S3u".
        if (TextUtils.isEmpty(cacheKey)) {
            // The extra 12 characters only pre-size the builder for the prefix; longer keys still
            // grow the buffer.
            StringBuilder keyBuilder = new StringBuilder(requestUrl.length() + 12);
            keyBuilder.append("#W").append(width).append("#H").append(height)
                    .append("#S").append(scaleType.ordinal()).append(requestUrl);
            cacheKey = keyBuilder.toString();
        }
        return cacheKey;
    }


}
