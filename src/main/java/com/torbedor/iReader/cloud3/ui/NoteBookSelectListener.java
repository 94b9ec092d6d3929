/*
 * Forwards a book click from the note book adapter to ActivityMyCloudNoteList.openNoteBook,
 * passing the activity held here and the clicked book.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cloud3.vo.BookInfo;

public class NoteBookSelectListener implements NoteBookAdapter.BookClickListener {
    public final ActivityMyCloudNoteList activity;

    public NoteBookSelectListener(ActivityMyCloudNoteList presenter) {
        this.activity = presenter;
    }

    @Override
    public void onBookClick(BookInfo book) {
        ActivityMyCloudNoteList.openNoteBook(activity, book);
    }
}
