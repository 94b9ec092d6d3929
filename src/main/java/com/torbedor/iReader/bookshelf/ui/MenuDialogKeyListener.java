/*
 * Key listener that lets the Menu key close the shelf menu dialog.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class MenuDialogKeyListener implements OnZYKeyListener {

    public final BookShelfFragment fragment;

    public MenuDialogKeyListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyCallback(ZYDialog dialog, int position, KeyEvent event) {
        // Only key-up acts, so one press closes the dialog once and is consumed; other keys,
        // key-down or a null menuDialog return false.
        if (fragment.menuDialog != null && event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && KeyEvent.ACTION_UP == event.getAction()) {
            fragment.menuDialog.dismiss();
            return true;
        }
        return false;
    }
}
