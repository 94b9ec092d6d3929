/*
 * Receives ZyImageLoader's result for a request made in ImageLoader.requestImageInternal. That
 * call passes the size-qualified key as cacheKey, the caller's cache key as url and the request
 * URL as originalUrl. On success the bitmap goes into the memory cache, is saved to the file named
 * by url, and is delivered as a non-immediate response.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;

public class LoaderResponseListener implements ZyImageLoaderListener {
    public final ImageLoader loader;
    public final String cacheKey;
    public final String url;
    public final String originalUrl;
    public final ImageListener listener;

    public LoaderResponseListener(ImageLoader loader, String cacheKey, String url, String originalUrl,
                                  ImageListener listener) {
        this.loader = loader;
        this.cacheKey = cacheKey;
        this.url = url;
        this.originalUrl = originalUrl;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e, String model, Drawable target) {
        ErrorVolley error = new ErrorVolley(e);
        // The listeners match a failure to their picture by its cache key.
        error.mCacheKey = cacheKey;
        listener.onErrorResponse(error);
    }

    @Override
    public void onResponse(Bitmap loadedFile, String model, boolean isFromMemoryCache) {
        loader.putCachedBitmap(cacheKey, loadedFile);
        // Saving runs on a pool thread and is skipped for an empty name or a null or recycled
        // bitmap.
        ImageLoader.putBitmap(loader, url, loadedFile);
        ImageContainer container = new ImageContainer(loadedFile, originalUrl, url, cacheKey, null);
        listener.onResponse(container, false);
    }
}
