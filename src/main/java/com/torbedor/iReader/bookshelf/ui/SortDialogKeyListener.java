/*
 * Lets the Menu key close the sort dialog, in the same way MenuDialogKeyListener closes the menu
 * dialog.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class SortDialogKeyListener implements OnZYKeyListener {

    public final BookShelfFragment fragment;

    public SortDialogKeyListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog dialog, int position, KeyEvent event) {
        // Only key-up acts, so a press closes the dialog once and is consumed; other keys,
        // key-down or a null sortDialog return false, and the dialog keeps handling them.
        if (fragment.sortDialog != null && event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && KeyEvent.ACTION_UP == event.getAction()) {
            fragment.sortDialog.dismiss();
            return true;
        }
        return false;
    }
}
