/*
 * Detaches the fragment's open-book view from its parent and clears the fragment's reference to
 * it, doing nothing when no such view is set.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.extension.view.OpenBookView;

public class CloseOpenBookRunnable implements Runnable {
    public final BookShelfFragment fragment;

    public CloseOpenBookRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (BookShelfFragment.getOpenBookView(this.fragment) != null) {
            BookSHUtil.removeFromParent(BookShelfFragment.getOpenBookView(this.fragment));
            // Clearing the reference means a second run finds null and does nothing.
            BookShelfFragment.setOpenBookView(this.fragment, (OpenBookView) null);
        }
    }
}
