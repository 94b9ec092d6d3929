package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Hears a picture load of {@link ZyImageLoader}: the bitmap, or the error.
 */
public interface ZyImageLoaderListener {

    void onResponse(Bitmap bitmap, String url, boolean fromMemoryCache);

    void onError(Exception e, String url, Drawable errorDrawable);
}
