/*
 * Forwards clicks on shelf views to BookShelfFragment.onShelfViewClick with the clicked view, but
 * drops any click for which Util.inQuickClick returns true.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.tools.Util;

public class ShelfViewClickListener implements View.OnClickListener {

    public final BookShelfFragment fragment;

    public ShelfViewClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (Util.inQuickClick())
            return;

        BookShelfFragment.onShelfViewClick(fragment, v);
    }
}
