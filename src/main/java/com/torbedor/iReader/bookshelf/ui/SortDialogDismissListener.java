/*
 * Clears the fragment's sortDialog when the dialog closes, so the null checks in
 * SortDialogKeyListener and SortMenuClickListener skip a dismissed dialog.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

public class SortDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BookShelfFragment fragment;

    public SortDialogDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.sortDialog = null;
    }
}
