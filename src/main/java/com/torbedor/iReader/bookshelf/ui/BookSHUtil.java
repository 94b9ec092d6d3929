package com.torbedor.iReader.bookshelf.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.PATH;

import unnamed.BookInfo2;

/**
 * Small helpers of the book shelf.
 */
public final class BookSHUtil {

    /** Preference key of the flags that say which pinyin columns (books 0x01, folders 0x10) are filled. */
    public static final String e = "bookshelf_pinyin_update";

    private BookSHUtil() {
    }

    /** Whether the shelf is sorted by reading time (the default), not by name or folder. */
    public static boolean isTimeSort() {
        return BookShelfFragment.getSortType() == 3;
    }

    /** Fills what a shelf cell shows of a book: its cover file and the title on the cover. */
    public static void prepareBook(BookInfo2 book) {
        if (book == null) {
            return;
        }
        if (TextUtils.isEmpty(book.coverPath) && !TextUtils.isEmpty(book.filePath)) {
            book.coverPath = PATH.getBookCoverPath(book.filePath);
        }
        if (TextUtils.isEmpty(book.coverTitle)) {
            book.coverTitle = book.bookName;
        }
    }

    /** Takes a view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
