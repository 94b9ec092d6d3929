/*
 * Runs the shelf search when the keyboard's Go or Done action fires, or on IME_NULL, which Android
 * sends for the Enter key.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final BookShelfFragment fragment;

    public SearchEditorActionListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL) {
            BookShelfFragment.doSearch(fragment);
        }
        // Returning true for every action consumes it, including actions that start no search.
        return true;
    }
}
