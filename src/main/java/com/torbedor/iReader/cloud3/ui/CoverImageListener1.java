package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

/**
 * 笔记书籍封面的加载回调: puts a loaded cover into a row of the cloud notes book list
 * (NoteBookAdapter), if the row still shows the book the cover was asked for.
 */
public class CoverImageListener1 implements ImageListener {

    public final NoteBookAdapter adapter;
    public final NoteBookAdapter.NoteBookViewHolder holder;
    public final DrawableCover cover;

    public CoverImageListener1(NoteBookAdapter adapter, NoteBookAdapter.NoteBookViewHolder holder, DrawableCover cover) {
        this.adapter = adapter;
        this.holder = holder;
        this.cover = cover;
    }

    /** A failed load leaves the default cover. */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Rows are reused: a cover for another book's path is dropped.
        if (!BitmapUtil.isInvalid(response.mBitmap) && response.mCacheKey != null
                && response.mCacheKey.equals(holder.coverPath)) {
            cover.setCoverAnim(response.mBitmap, holder.coverView);
            cover.invalidateSelf();
        }
    }
}
