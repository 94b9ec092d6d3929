/*
 * Runnable that dismisses whatever dialog the fragment's dialog controller holds.
 */
package com.torbedor.iReader.bookshelf.ui;

public class DismissDialogTask implements Runnable {
    public DismissDialogTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookShelfFragment.getDialogController(fragment).dismissDialog();
    }

    public final BookShelfFragment fragment;
}
