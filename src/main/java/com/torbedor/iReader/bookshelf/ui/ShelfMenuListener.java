/*
 * Title-bar menu listener whose only job is to open the fragment's "more" menu through
 * BookShelfFragment.showMoreMenu, whatever view was clicked.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

public class ShelfMenuListener implements Menu.MenuClickListener {

    public final BookShelfFragment fragment;

    public ShelfMenuListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(View v) {
        BookShelfFragment.showMoreMenu(fragment);
    }
}
