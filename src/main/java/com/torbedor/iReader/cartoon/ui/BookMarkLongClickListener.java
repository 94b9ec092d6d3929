/*
 * Opens the bookmark menu for a long-pressed bookmark row, using the mark the adapter tagged on
 * the row.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Book.BookMark;

public class BookMarkLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ActivityCartoonChapters chapters;

    public BookMarkLongClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        BookMark mark = (BookMark) view.getTag(R.id.tag_key);
        if (mark != null) {
            chapters.showMarkMenu(mark);
        }
        // Returning true consumes the long press, so no regular item click follows it, even when
        // the row has no mark.
        return true;
    }
}
