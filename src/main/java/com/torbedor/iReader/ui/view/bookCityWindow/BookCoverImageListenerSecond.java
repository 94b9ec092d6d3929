/*
 * Delivers a loaded book cover to an AnimImageView for the add-book window, skipping recycled
 * bitmaps. Errors from the image request are swallowed, so a failed cover simply leaves the view
 * as it was.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.AnimImageView;

public class BookCoverImageListenerSecond implements ImageListener {

    public final BookshelfAddBookWindow owner;
    public final AnimImageView coverView;

    public BookCoverImageListenerSecond(BookshelfAddBookWindow owner, AnimImageView coverView) {
        this.owner = owner;
        this.coverView = coverView;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Recycled bitmaps are filtered out here because they can no longer be drawn.
        if (!BitmapUtil.isRecycled(response.mBitmap)) {
            this.coverView.setImage(response.mBitmap, true);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // 忽略封面加载失败
    }
}
