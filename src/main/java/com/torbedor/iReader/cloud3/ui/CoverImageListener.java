/*
 * Receives the async cover load started in bindView. It draws a valid bitmap into the
 * DrawableCover with an animation, but only while the response's cache key still matches the
 * holder's current key. Errors are ignored, so the placeholder cover stays.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

public class CoverImageListener implements ImageListener {
    public final CloudBookAdapter2.CloudBookViewHolder holder;
    public final DrawableCover cover;
    public final CloudBookAdapter adapter;

    public CoverImageListener(CloudBookAdapter adapter, CloudBookAdapter2.CloudBookViewHolder holder, DrawableCover cover) {
        this.adapter = adapter;
        this.holder = holder;
        this.cover = cover;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (!BitmapUtil.isInvalid(response.mBitmap)) {
            // Rows are recycled, so a response for a book the holder no longer shows is discarded.
            if (response.mCacheKey.equals(holder.cacheKey)) {
                cover.setCoverAnim(response.mBitmap,holder.coverView);
                cover.invalidateSelf();
            }
        }
    }
}
