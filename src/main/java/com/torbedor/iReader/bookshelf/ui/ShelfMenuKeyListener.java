/*
 * Returns true only for the menu key when it is released (action 1, which is KeyEvent.ACTION_UP).
 * It returns false for every other key or action.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;

import com.torbedor.iReader.ui.view.widget.dialog.OnZYKeyListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class ShelfMenuKeyListener implements OnZYKeyListener {

    public final BookShelfFragment shelfFragment;

    public ShelfMenuKeyListener(BookShelfFragment obj) {
        shelfFragment = obj;
    }

    @Override
    public boolean onKeyCallback(ZYDialog dialog, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU && 1 == event.getAction();
    }
}
