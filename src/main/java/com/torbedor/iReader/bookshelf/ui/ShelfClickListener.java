/*
 * Click listener that passes every click straight to BookShelfFragment.onTitleClick, ignoring
 * which view was clicked.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class ShelfClickListener implements View.OnClickListener {

    public final BookShelfFragment fragment;

    public ShelfClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookShelfFragment.onTitleClick(fragment);
    }
}
