/*
 * Puts the result of a cover image request into the DrawableCover of a cloud book row. A result is
 * applied only while the row holder's cacheKey still matches the request's key, because the holder
 * may since have been rebound to another book. On an error, or when the delivered bitmap is
 * recycled, the default channel cover is shown instead.
 */
package com.torbedor.iReader.cloud3.ui;

import android.graphics.Bitmap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

/**
 * 描述：新版云书库的封面请求回调
 */
public class CoverImageListener3 implements ImageListener {

    public final DrawableCover cover;
    public final CloudBookAdapter2.CloudBookViewHolder holder;

    public final NoteAdapter adapter;

    public CoverImageListener3(NoteAdapter noteAdapter, CloudBookAdapter2.CloudBookViewHolder holder, DrawableCover cover) {
        this.adapter = noteAdapter;
        this.holder = holder;
        this.cover = cover;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // Errors whose cache key differs from the holder's current key belong to an earlier
        // binding and are ignored, as is a null error.
        if (error != null && error.mCacheKey.equals(holder.cacheKey)) {
            Bitmap bitmap = VolleyLoader.getInstance().get(adapter.context, R.drawable.booklist_channel_cover);
            cover.resetDefaultBitmap(bitmap);
            cover.invalidateSelf();
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A live bitmap whose key matches is animated into the cover view; a live bitmap with a
        // stale key falls through both branches and changes nothing.
        if (!BitmapUtil.isRecycled(response.mBitmap) && response.mCacheKey.equals(holder.cacheKey) ) {
            cover.setCoverAnim(response.mBitmap, holder.coverView);
            cover.invalidateSelf();
        } else if( BitmapUtil.isRecycled(response.mBitmap) ){
            Bitmap bitmap = VolleyLoader.getInstance().get(adapter.context, R.drawable.booklist_channel_cover);
            cover.setCoverAnim(bitmap, holder.coverView);
            cover.invalidateSelf();
        }
    }
}
