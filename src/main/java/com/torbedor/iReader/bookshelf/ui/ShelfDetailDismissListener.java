/*
 * Closes the book detail dialog when a page in its pager is clicked. getDetailDialog must return a
 * dialog by then, because its result is dismissed without a null check.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailPagerAdapter;

public class ShelfDetailDismissListener implements BookDetailPagerAdapter.OnPagerItemClickListener {

    public final BookShelfFragment shelfFragment;

    public ShelfDetailDismissListener(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onPagerItemClick() {
        BookShelfFragment.getDetailDialog(shelfFragment).dismiss();
    }
}
