/*
 * Runnable that reports a failed bitmap response back to ImageLoader2.deliverError, using the
 * cache key kept in the ImageResponseListener that scheduled it on the loader's executor.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageErrorTask implements Runnable {

    public final ImageResponseListener listenerHolder;

    public final NetworkResponse3<Bitmap> response;

    public ImageErrorTask(ImageResponseListener listenerHolder, NetworkResponse3<Bitmap> response) {
        this.listenerHolder = listenerHolder;
        this.response = response;
    }

    @Override
    public void run() {
        final ImageResponseListener holder = listenerHolder;
        holder.imageLoader.deliverError(holder.cacheKey, response);
    }
}
