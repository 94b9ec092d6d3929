/*
 * Single click handler for the shelf's buttons. It drops taps for which Util.inQuickClick returns
 * true, then compares the view by identity against each button the fragment exposes and runs that
 * button's action; a view that matches none is ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;

public class ShelfButtonClickListener implements View.OnClickListener {

    public final BookShelfFragment fragment;

    public ShelfButtonClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Util.inQuickClick())
            return;
        if (v == BookShelfFragment.getAddButton(fragment)) {
            // Adding is ignored in edit or search mode; the event is logged only for taps that get
            // past this check.
            if (BookShelfFragment.isInEditMode(fragment) || BookShelfFragment.isInSearchMode(fragment)) {
                return;
            }

            BEvent.event("ps_newfile");
            BookShelfFragment.showNewFileDialog(fragment, fragment.getActivity());

        } else if (v == BookShelfFragment.getSortButton(fragment)) {
            BookShelfFragment.showSortDialog(fragment);
        } else if (v == BookShelfFragment.getMenuButton(fragment)) {
            BookShelfFragment.showMenuDialog(fragment);
        } else if (v == BookShelfFragment.getSearchButton(fragment)) {
            // The search button searches only while the search layout is visible; otherwise the
            // tap does nothing.
            if (BookShelfFragment.getSearchLayout(fragment).getVisibility() == View.VISIBLE) {
                BookShelfFragment.doSearch(fragment);
            }
        } else if (v == BookShelfFragment.getClearButton(fragment)) {
            BookShelfFragment.getSearchEditText(fragment).setText("");
        } else if (v == BookShelfFragment.getEditButton(fragment)) {
            BookShelfFragment.enterEditMode(fragment);
        } else if (v == BookShelfFragment.getImportButton(fragment)) {
            BookShelfFragment.showImport(fragment);
        } else if (v == BookShelfFragment.getBackButton(fragment)) {
            fragment.finish();
        }
    }
}
