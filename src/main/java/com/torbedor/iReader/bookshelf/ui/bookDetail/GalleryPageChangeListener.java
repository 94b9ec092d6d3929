/*
 * Keeps the gallery's page counter in step with the pager's selected page, and records an event
 * the first time a page other than startAt is selected.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.support.v4.view.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BookDetailGalleryController gallery;
    public final String[] text;
    public final PagerTextView pageTextView;
    public final int startAt;

    public GalleryPageChangeListener(BookDetailGalleryController gallery, String[] text, PagerTextView pageTextView, int startAt) {
        this.gallery = gallery;
        this.text = text;
        this.pageTextView = pageTextView;
        this.startAt = startAt;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // The raw pager index is wrapped by the book count. For example, with 4 books, index
        // 1073741825 mod 4 is 1, which is shown as page 2.
        int position = i % BookDetailGalleryController.getBooks(gallery).size();
        text[0] = "" + (position + 1);
        pageTextView.setPageText(text);
        pageTextView.postInvalidate();
        // Once detailChecked is set it stays true, so the event fires at most once for each
        // gallery.
        if(i != startAt && !BookDetailGalleryController.isDetailChecked(gallery)){
            BEvent.event("check_more_detail");
            BookDetailGalleryController.setDetailChecked(gallery, true);
        }
    }
}
