/*
 * When the shelf menu dialog is dismissed, drops the fragment's menu helper and menuDialog, so
 * later checks such as MenuDialogKeyListener's null test see no open menu.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.window.BookShelfMenuHelper;

public class MenuDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BookShelfFragment fragment;

    public MenuDialogDismissListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BookShelfFragment.setMenuHelper(fragment, (BookShelfMenuHelper) null);
        fragment.menuDialog = null;
    }
}
