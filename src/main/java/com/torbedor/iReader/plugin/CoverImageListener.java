/*
 * Applies a loaded bitmap to a cover drawable with an animation, but only when the bitmap is valid
 * and the cover still points at the same image path; load errors are ignored.
 */
package com.torbedor.iReader.plugin;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

public class CoverImageListener implements ImageListener {
    public final PluginHost owner;
    public final DrawableCover cover;
    public final ImageView view;

    public CoverImageListener(final PluginHost pluginHost, final DrawableCover drawableCover, final ImageView view) {
        this.owner = pluginHost;
        this.cover = drawableCover;
        this.view = view;
    }

    @Override
    public void onErrorResponse(ErrorVolley errorVolley) {
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The cache-key check drops late responses: if the cover's path changed after this request
        // began, the older image must not overwrite the newer one.
        if (!BitmapUtil.isInvalid(imageContainer.mBitmap) && imageContainer.mCacheKey.equals(this.cover.mCoverPath)) {
            this.cover.setCoverAnim(imageContainer.mBitmap, this.view);
        }
    }
}
