/*
 * Prepares the shelf search box once its animation ends. It wires the cancel button, focuses the
 * box, trims existing text to 10 characters and caps further input at 10. It then selects all of
 * the text, sets the highlight colour, and finally posts KeyboardRequestRunnable so the keyboard
 * is requested after focus is in place.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class EditTextSetupRunnable implements Runnable {
    public final SearchBarAnimationListener parent;

    public EditTextSetupRunnable(SearchBarAnimationListener parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        BookShelfFragment.getSearchCancelButton(this.parent.fragment).setOnClickListener(BookShelfFragment.getSearchClickListener(this.parent.fragment));
        BookShelfFragment.getSearchBar(this.parent.fragment).setFocusableInTouchMode(true);
        BookShelfFragment.getSearchBar(this.parent.fragment).requestFocus();
        // Null text is treated as empty, so the length check below cannot fail on it.
        String editStr = BookShelfFragment.getSearchBar(this.parent.fragment).getText() == null ? "" : BookShelfFragment.getSearchBar(this.parent.fragment).getText().toString();
        // For example, a 12-character query keeps only its first 10 characters, counted in UTF-16
        // units.
        if (editStr.length() > 10) {
            BookShelfFragment.getSearchBar(this.parent.fragment).setText(editStr.substring(0, 10));
        }
        // A failure in limiting or selecting is only logged, so the highlight colour and the
        // keyboard request still happen.
        try {
            Util.limitInputLength(BookShelfFragment.getSearchBar(this.parent.fragment), 10);
            // The caret is moved to the end and then selectAll runs, so the selection left behind
            // covers the whole text.
            BookShelfFragment.getSearchBar(this.parent.fragment).setSelection(BookShelfFragment.getSearchBar(this.parent.fragment).getText().length());
            BookShelfFragment.getSearchBar(this.parent.fragment).selectAll();
        } catch (Throwable th) {
            LOG.E("log", th.getMessage());
        }
        BookShelfFragment.getSearchBar(this.parent.fragment).setHighlightColor(APP.getResources().getColor(R.color.theme_red_font_color));
        this.parent.fragment.getHandler().post(new KeyboardRequestRunnable(this));
    }
}
