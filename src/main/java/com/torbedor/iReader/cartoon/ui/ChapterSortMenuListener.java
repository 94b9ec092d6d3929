/*
 * Flips the stored chapter sort order for the current cartoon when the sort menu is tapped,
 * updates the menu label, and reverses the adapter's chapter list in place. Nothing happens when
 * the adapter is missing or has no chapters.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

import java.util.Collections;
import java.util.List;

public class ChapterSortMenuListener implements Menu.MenuClickListener {
    public final ActivityCartoonChapters chapters;

    public ChapterSortMenuListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onMenuClick(View v) {
        List<CartoonChapter> list;
        if (ActivityCartoonChapters.getChapterAdapter(chapters) == null) {
            list = null;
        } else {
            list = ActivityCartoonChapters.getChapterAdapter(chapters).getChapters();
        }
        if (list != null && list.size() > 0) {
            // result holds the order before the tap; the saved value becomes its opposite.
            boolean result = CartoonHelper.isChapterSortReversed(ActivityCartoonChapters.getCartoonId(chapters));
            CartoonHelper.setChapterSortReversed(ActivityCartoonChapters.getCartoonId(chapters), !result);
            // A list that was reversed before the tap gets the cartoon_chapter_sort_r label;
            // otherwise it gets cartoon_chapter_sort.
            if (result) {
                ActivityCartoonChapters.getSortMenu(chapters).getMenuView().setText(R.string.cartoon_chapter_sort_r);
            } else {
                ActivityCartoonChapters.getSortMenu(chapters).getMenuView().setText(R.string.cartoon_chapter_sort);
            }
            if (list != null && list.size() > 0) {
                // The list is reversed in place and then handed back through setChapters, which
                // calls notifyDataSetChanged so the rows redraw in the new order.
                Collections.reverse(ActivityCartoonChapters.getChapterAdapter(chapters).getChapters());
                ActivityCartoonChapters.getChapterAdapter(chapters).setChapters(ActivityCartoonChapters.getChapterAdapter(chapters).getChapters());
            }
        }
    }
}
