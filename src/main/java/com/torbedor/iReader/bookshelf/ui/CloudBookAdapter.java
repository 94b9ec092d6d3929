/*
 * Receives cover image load results and sets the bitmap on a BookImageView only when it still
 * belongs to the cover slot it was requested for. Load errors are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

import unnamed.BookInfo2;

/**
 * 书籍封面图片加载监听器。加载完成后将图片设置到 BookImageView。
 */
public class CloudBookAdapter implements ImageListener {

    public final BookImageView imageView;
    public final int coverType;

    public CloudBookAdapter(BookImageView view, int coverType) {
        this.imageView = view;
        this.coverType = coverType;
    }

    @Override
    public void onResponse(ImageContainer container, boolean immediate) {
        if (BitmapUtil.isRecycled(container.mBitmap)) {
            return;
        }
        BookInfo2 bookInfo;
        // Type 10 is checked against slot 0's info, but the bitmap is still set with type 10. For
        // example, coverType 10 compares keys with getCoverInfo(0) and then calls
        // setCoverBitmap(10, ...).
        if (coverType == 10) {
            bookInfo = imageView.getCoverInfo(0);
        } else {
            bookInfo = imageView.getCoverInfo(coverType);
        }
        if (container != null) {
            String cacheKey = container.mCacheKey;
            // A response whose cache key differs from the slot's current key is not applied, so a
            // bitmap for a cover that has since changed is dropped.
            if (cacheKey != null
                    && bookInfo != null
                    && cacheKey.equals(bookInfo.cacheKey)
                    && !BitmapUtil.isRecycled(container.mBitmap)) {
                imageView.setCoverBitmap(coverType, container.mBitmap, true);
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
