/*
 * Keeps the highlights that queryOldHighLightList returns for book.mID in memory, so single
 * entries can be taken out by id.
 */
package com.torbedor.iReader.idea.bean;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

public class OldHighlightCache {
    public ArrayList<BookHighLight> highlights;
    public BookItem book;

    public OldHighlightCache(BookItem book) {
        this.book = book;
        reload();
    }

    public void reload() {
        highlights = DBAdapter.getInstance().queryOldHighLightList(book.mID);
    }

    /**
     * Removes and returns the first highlight with the given id, or null when none matches or
     * nothing was loaded. Returning right after the removal stops the loop from running on with
     * the old size.
     */
    public BookHighLight removeHighlight(long id) {
        if (highlights == null) {
            return null;
        }
        for (int i = 0, size = this.highlights.size(); i < size; i++) {
            BookHighLight entry = highlights.get(i);
            if (entry.id == id) {
                highlights.remove(i);
                return entry;
            }
        }
        return null;
    }
}
