/*
 * Routes taps on shelf grid items. Edit-mode taps go to the edit handler. In other modes, a tap
 * with flag 0 opens a folder or a book, and any other flag runs the item action on the view's
 * first book.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.tools.Util;

import app.tab.TabConfig;

import unnamed.BookInfo2;

public class ShelfItemClickListener implements OnBookItemClickListener {

    public final BookShelfFragment fragment;

    public ShelfItemClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookItemClick(View view, int flag) {
        // Taps are dropped when there is no view or the bookshelf tab is not active; any other
        // view must be a BookImageView.
        if (view == null || !TabConfig.isBookshelfTab())
            return;
        BookImageView bookView = (BookImageView) view;
        if (fragment.shelfMode == BookShelfFragment.ShelfMode.Edit_Normal
                || fragment.shelfMode == BookShelfFragment.ShelfMode.Eidt_Drag) {
            // Edit-mode taps skip the busy and quick-click checks below.
            BookShelfFragment.onEditModeClick(fragment, flag, bookView);

        } else if (!fragment.isBusy()) {
            if (Util.inQuickClick())
                return;

            if (flag == 0) {

                if (bookView.isFolder) {
                    BookShelfFragment.openFolder(fragment, bookView);
                } else {
                    BookInfo2 item = bookView.getBook(0);

                    // An intercepted open stops here, before the pending book is cleared.
                    if (BookShelfFragment.interceptOpen(fragment, item))

                        return;
                    BookShelfFragment.setPendingBook(fragment, (BookInfo2) null);
                    // Animated opening needs prepareOpen to return true and a non-null item.
                    if (BookShelfFragment.prepareOpen(fragment, item) && item != null)
                        BookShelfFragment.openBookWithAnimation(fragment, item, view, BookShelfFragment.OpenStyle.Animation);
                }
                return;
            }
            BookInfo2 item = bookView.getBook(0);
            BookShelfFragment.onBookItemAction(fragment, item);
        }
    }
}
