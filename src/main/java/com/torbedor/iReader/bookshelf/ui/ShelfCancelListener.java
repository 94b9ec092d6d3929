/*
 * Stops the shelf's clean thread when a progress dialog is cancelled with the fragment's cancel
 * tag and a thread is stored.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

public class ShelfCancelListener implements APP.CancelCallback {

    public final BookShelfFragment shelfFragment;

    public ShelfCancelListener(BookShelfFragment f) {
        shelfFragment = f;
    }

    @Override
    public void onCancel(Object param) {
        if (param.equals(BookShelfFragment.getCancelTag()) && BookShelfFragment.getCleanThread(shelfFragment) != null) {
            BookShelfFragment.getCleanThread(shelfFragment).cancelTask();
        }
        // The stored thread is cleared on every cancel, including when the tag does not match.
        BookShelfFragment.setCleanThread(shelfFragment, null);
    }
}
