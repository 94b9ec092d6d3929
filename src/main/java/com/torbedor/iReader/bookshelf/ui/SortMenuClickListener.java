/*
 * Applies the sort option that a tapped view stands for. The view id picks an index into the
 * fragment's sort items and that item is applied. The sort dialog then closes and the choice is
 * reported with its index and label.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

public class SortMenuClickListener implements View.OnClickListener {

    public final BookShelfFragment fragment;

    public SortMenuClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Without sort items there is nothing to index, so the tap is ignored.
        if (BookShelfFragment.getSortItems(fragment) == null) {
            return;
        }
        int i = 0;
        String curSortBy = "";
        // Time maps to index 0, name to 1 and folder to 2; an unmatched id keeps index 0 with an
        // empty label.
        if (v.getId() == R.id.bookshelf_sort_by_time) {
            i = 0;
            curSortBy = APP
                    .getString(R.string.bookshelf_sort_by_time);
        } else if (v.getId() == R.id.bookshelf_sort_by_name) {
            i = 1;
            curSortBy = APP
                    .getString(R.string.bookshelf_sort_by_name);
        } else if (v.getId() == R.id.bookshelf_sort_by_folder) {
            i = 2;
            curSortBy = APP
                    .getString(R.string.bookshelf_sort_by_folder);
        }
        BookShelfFragment.applySort(fragment, (MenuItem) BookShelfFragment.getSortItems(fragment).get(i));
        if (fragment.sortDialog != null) {
            fragment.sortDialog.dismiss();
        }
        // The index goes into the report as a string, for example "2" for folder.
        String level = "" + i;
        PageEventReporter.reportBookshelfClick("button", level, curSortBy, "window", "排序弹窗", "edit");
    }
}
