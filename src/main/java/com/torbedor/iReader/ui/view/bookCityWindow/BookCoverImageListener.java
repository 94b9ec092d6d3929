/*
 * Receives a finished cover image load for the add-book window and passes the bitmap to its
 * AnimImageView, unless the bitmap is already recycled. A load error is ignored, so the view keeps
 * whatever it showed before.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.AnimImageView;

public class BookCoverImageListener implements ImageListener {

    public final BookshelfAddBookWindow owner;
    public final AnimImageView coverView;

    public BookCoverImageListener(BookshelfAddBookWindow owner, AnimImageView coverView) {
        this.owner = owner;
        this.coverView = coverView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A recycled bitmap can't be drawn, so such a response is dropped.
        if (!BitmapUtil.isRecycled(response.mBitmap)) {
            this.coverView.setImage(response.mBitmap, true);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // 忽略封面加载失败
    }
}
