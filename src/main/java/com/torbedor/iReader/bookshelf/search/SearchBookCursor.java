/*
 * Turns the rows of a book query cursor into BookInfo2 entries for shelf-search results, reading
 * columns through the index fields inherited from BookCursorWrapper. Rows of type 13 and rows
 * without a name are dropped. A row whose read fails part way keeps the fields set before the
 * failure.
 */
package com.torbedor.iReader.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookCursorWrapper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookInfo2;
import unnamed.ViewState2;

public class SearchBookCursor extends BookCursorWrapper {

    public SearchBookCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Builds one entry per cursor position, from 0 up to getInitialCount, in cursor order.
     */
    public List<BookInfo2> buildBookList(int iCount) {
        List<BookInfo2> booksInfo = new ArrayList<BookInfo2>();
        int iniCount = getInitialCount();
        for (int i = 0; i < iniCount; i++) {
            BookInfo2 info = new BookInfo2();
            try {
                cursor.moveToPosition(i);
                info.lastModified = cursor.getInt(idIndex);
                info.bookName = cursor.getString(nameIndex);
                info.bookType = cursor.getInt(typeIndex);
                // The continue is inside the try, so a type 13 row never gets progress, never has
                // its name changed and is never added.
                if (info.bookType == 13) {
                    continue;
                }
                // A zero in the coverUserDefIndex column marks the entry as deleted; any other
                // value clears the flag.
                info.isDeleted = cursor.getInt(coverUserDefIndex) == 0 ? true : false;
                info.subtitle = cursor.getString(coverPathIndex);
                info.uuid = cursor.getString(pathIndex);
                info.pinYinTitle = cursor.getString(pinyinIndex);
                // Null or empty pinyin columns become "", so the indexOf calls in
                // BookSearchComparator on these fields never see null.
                info.pinYinTitle = TextUtils.isEmpty(info.pinYinTitle) ? "" : info.pinYinTitle;
                info.pinYinSearch = cursor.getString(ext3Index);
                info.pinYinSearch = TextUtils.isEmpty(info.pinYinSearch) ? "" : info.pinYinSearch;
                info.bookId = cursor.getInt(bookIdIndex);
                info.isCompressed = false;
                if (cursor.getInt(newChapterCountIndex) > 0) {
                    info.isCompressed = true;
                }
                info.author = cursor.getString(authorIndex);
                info.publisher = cursor.getString(readSummaryIndex);
                info.shortDesc = cursor.getString(readPositionIndex);
                info.summary = cursor.getString(readPercentIndex);
                // When the row has no subtitle and the path has a name without its extension, a
                // cover path built from the path is used instead.
                if (TextUtils.isEmpty(info.subtitle) && !TextUtils.isEmpty(FILE.getNameNoPostfix(info.uuid))) {
                    info.subtitle = PATH.getCoverPathName(info.uuid);
                }
                info.totalSize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
            } catch (Exception e) {
                // keep whatever was read so far
            }


            // A bookId of 0, including a row whose read failed before bookId was set, gets an
            // empty ViewState2 instead of a progress lookup.
            if (info.bookId != 0) {
                info.extraInfo = getBookProgress(info.uuid);
            } else {
                info.extraInfo = new ViewState2();
            }

            // 书架搜索时，名字不应添加双引号
            if (!StringUtils2.isEmpty(info.bookName)) {
                info.bookName = PATH.getBookNameNoQuotation(info.bookName);
                booksInfo.add(info);
            }
        }
        return booksInfo;
    }

}
