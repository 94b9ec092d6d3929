/*
 * Passes a card click from the pager adapter up to the gallery controller's listener, which must
 * already be set because this call has no null check.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

public class GalleryItemClickForwarder implements BookDetailPagerAdapter.OnPagerItemClickListener {
    public final BookDetailGalleryController gallery;

    public GalleryItemClickForwarder(BookDetailGalleryController gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPagerItemClick() {

        BookDetailGalleryController.getListener(gallery).onPagerItemClick();
    }
}
