/*
 * Network callback for one bitmap request, holding the loader, the cache key and the listener of
 * the load that started the request. Success and failure are each wrapped in a task and run on the
 * loader's executor instead of on the thread that invoked the callback. That is where
 * ImageLoader2.deliverResponse or deliverError updates the cache and the batch maps.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageResponseListener implements NetworkResponse3.ResponseListener<Bitmap> {

    public final ImageLoader2 imageLoader;

    public final ImageLoader2.ImageListener2 listener;

    public final String cacheKey;

    public ImageResponseListener(ImageLoader2 loader, String cacheKey, ImageLoader2.ImageListener2 listener) {
        this.imageLoader = loader;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(NetworkResponse3<Bitmap> response) {
        ImageSuccessTask imageSuccessTask = new ImageSuccessTask(this, response);
        // Going through the executor keeps cache.putData and shouldDecode off the calling thread;
        // ordering between success and error tasks is not guaranteed by the pool.
        ImageLoader2.getExecutor(imageLoader).execute(imageSuccessTask);
    }

    @Override
    public void onError(NetworkResponse3<Bitmap> netResponse) {
        ImageErrorTask imageErrorTask = new ImageErrorTask(this, netResponse);
        ImageLoader2.getExecutor(imageLoader).execute(imageErrorTask);
    }
}
