package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.BookInfo;

/**
 * A tap on a row of the cloud notes book list (NoteBookAdapter): the adapter's listener opens the
 * book's notes.
 */
public class BookItemClickListener implements View.OnClickListener {

    public final NoteBookAdapter adapter;
    public final BookInfo book;

    public BookItemClickListener(NoteBookAdapter adapter, BookInfo book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (NoteBookAdapter.getListener(adapter) != null) {
            NoteBookAdapter.getListener(adapter).onBookClick(book);
        }
    }
}
