/*
 * Clears the fragment's dialog-showing flag whenever a dialog this listener is attached to is
 * dismissed, whatever caused the dismissal.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

public class BookShelfDismissListener implements DialogInterface.OnDismissListener {
    public BookShelfDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BookShelfFragment.setDialogShowing(fragment, false);
    }

    public final BookShelfFragment fragment;
}
