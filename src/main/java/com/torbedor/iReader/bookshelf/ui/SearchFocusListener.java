/*
 * Reacts to focus changes on the search field: losing focus while the search layout is shown hides
 * the keyboard, clears the search and leaves search mode.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.tools.UiUtil;

public class SearchFocusListener implements View.OnFocusChangeListener {

    public final BookShelfFragment fragment;

    public SearchFocusListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && BookShelfFragment.getSearchLayout(fragment) != null
                && BookShelfFragment.getSearchLayout(fragment).isShown()) {
            UiUtil.hideVirtualKeyboard(fragment.getActivity(), BookShelfFragment.getSearchEditText(fragment));
            BookShelfFragment.clearSearch(fragment);

            fragment.exitSearch();
        }
        // This runs on both gaining and losing focus, so an existing shelf cover always mirrors
        // the current focus state.
        if (BookShelfFragment.getShelfCover(fragment) != null) {
            BookShelfFragment.getShelfCover(fragment).setFocusState(hasFocus);
        }
    }
}
