/*
 * Opens the cartoon at the chapter and page stored in a tapped bookmark row, then closes the
 * chapter list activity.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.read.Book.BookMark;

public class BookMarkClickListener implements AdapterView.OnItemClickListener {
    public final ActivityCartoonChapters chapters;

    public BookMarkClickListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        // The mark comes from the tag set by BookMarkAdapter.getView; rows without one are
        // ignored.
        BookMark mark = (BookMark) view.getTag(R.id.tag_key);
        if (mark != null) {
            int[] locs = CartoonBookParser.parsePosition(mark.mPositon);
            // The cartoon id string must parse as an int, or parseInt throws
            // NumberFormatException.
            CartoonBookParser.openCartoon(Integer.parseInt(ActivityCartoonChapters.getCartoonId(chapters)), locs[0], locs[1]);
            chapters.finish();
        }
    }
}
