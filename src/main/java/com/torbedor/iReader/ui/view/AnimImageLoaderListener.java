/*
 * Delivers a loaded bitmap to an AnimImageView only if the view's tag still equals the requested
 * URL and the bitmap exists and is not recycled. Load errors are ignored.
 */
package com.torbedor.iReader.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;

public class AnimImageLoaderListener implements ZyImageLoaderListener {
    public final BookBrowserAudioLayout layout;
    public final AnimImageView view;

    public AnimImageLoaderListener(BookBrowserAudioLayout layout, AnimImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onResponse(Bitmap bitmap, String url, boolean fromCache) {
        final Object tag = view.getTag();
        // A view that has been reused for another URL carries a different tag, so a late response
        // for the old URL is dropped.
        if (tag instanceof String && tag.equals(url)) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The second argument is true only for images that did not come from the cache.
                view.setImage(bitmap, !fromCache);
            }
        }
    }

    @Override
    public void onError(Exception error, String url, Drawable errorDrawable) {

    }
}
