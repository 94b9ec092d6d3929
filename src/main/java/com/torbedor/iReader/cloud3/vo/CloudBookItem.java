package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The local side of a book's cloud restore (BaseCloudTask): the shelf book of a row id with its
 * bookmarks, highlights and reading progress, as sent to the server; the restore reply is merged
 * back into that row (CloudBookSync2 looks the book up by the server's book key).
 */
public class CloudBookItem {
    /** The book's row id in the shelf database. */
    public final long bookId;
    public final BookItem book;

    public CloudBookItem(long bookId) {
        this.bookId = bookId;
        this.book = DBAdapter.getInstance().queryBook(bookId);
    }

    /** False when the row is gone: the request then goes out without a book. */
    public boolean hasData() {
        return book != null;
    }

    public ArrayList<BookMark> getBookmarks() {
        return DBAdapter.getInstance().queryBookMarksA(bookId);
    }

    public ArrayList<BookHighLight> getNotes() {
        return DBAdapter.getInstance().queryHighLightsList(bookId);
    }

    /** The reading progress as the reply's "bookbase" carries it (the backup upload's keys). */
    public JSONObject getProgress() {
        JSONObject base = new JSONObject();
        try {
            base.put("name", book.mName);
            base.put("type", book.mType);
            base.put("readpostion", book.mReadPosition);
            base.put("readpercent", String.valueOf(book.mReadPercent));
            base.put("updatetime", book.mReadTime);
        } catch (JSONException e) {
        }
        return base;
    }
}
