/*
 * Runnable that passes a successful bitmap response to ImageLoader2.deliverResponse, together with
 * the originating listener, whose shouldDecode decides whether raw bytes are cached.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageSuccessTask implements Runnable {

    public final ImageResponseListener listenerHolder;

    public final NetworkResponse3<Bitmap> response;

    public ImageSuccessTask(ImageResponseListener listenerHolder, NetworkResponse3<Bitmap> response) {
        this.listenerHolder = listenerHolder;
        this.response = response;
    }

    @Override
    public void run() {
        final ImageResponseListener holder = listenerHolder;
        holder.imageLoader.deliverResponse(holder.cacheKey, response, holder.listener);
    }
}
