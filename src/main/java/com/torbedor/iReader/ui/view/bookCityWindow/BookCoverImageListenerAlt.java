/*
 * Callback for a cover image request that puts the loaded bitmap into the given AnimImageView when
 * it is not recycled. A failed load leaves the view unchanged because the error callback is empty.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.AnimImageView;

public class BookCoverImageListenerAlt implements ImageListener {

    public final BookshelfAddBookWindow owner;
    public final AnimImageView coverView;

    public BookCoverImageListenerAlt(BookshelfAddBookWindow owner, AnimImageView coverView) {
        this.owner = owner;
        this.coverView = coverView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A bitmap that is already recycled is skipped, because drawing it would fail.
        if (!BitmapUtil.isRecycled(response.mBitmap)) {
            this.coverView.setImage(response.mBitmap, true);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // 忽略封面加载失败
    }
}
