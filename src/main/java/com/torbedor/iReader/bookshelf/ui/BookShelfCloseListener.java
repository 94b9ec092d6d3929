/*
 * When the add-book window closes, this listener detaches itself from the window and clears the
 * fragment's reference to it. Only then does it tell the fragment that the window was dismissed.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.view.bookCityWindow.BookshelfAddBookWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowDismissListener;

/**
 * 书架添加书窗口关闭后, 回调
 */
public class BookShelfCloseListener implements WindowDismissListener {
    public BookShelfCloseListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (BookShelfFragment.getAddBookWindow(fragment) != null) {
            // The listener is unregistered before the reference is dropped, so the old window
            // cannot call back into the fragment later.
            BookShelfFragment.getAddBookWindow(fragment).setDismissListener((WindowDismissListener) null); // unRegist
            BookShelfFragment.setAddBookWindow(fragment, (BookshelfAddBookWindow) null);
        }
        fragment.onAddBookWindowDismissed();
    }

    public final BookShelfFragment fragment;
}
