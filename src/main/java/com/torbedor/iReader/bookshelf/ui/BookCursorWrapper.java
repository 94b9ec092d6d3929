/*
 * Wraps a bookshelf query cursor and looks up every column index once, in the constructor, so code
 * that reads rows can use the cached ints. It reports counts for a grid that is padded to at least
 * gridColumns × gridRows cells. It also builds a download-progress snapshot for a book id from the
 * download manager. With a null cursor every index stays 0 and both counts are 0.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import clouddownload.DownloadInfo2;
import unnamed.BookDownloadManager;
import unnamed.ViewState2;

/**
 * 书架DB封装, 缓存字段索引
 */
public class BookCursorWrapper {
    public Cursor cursor;
    public int gridColumns;
    public int gridRows;

    public int nameIndex;
    public int idIndex;
    public int coverPathIndex;
    public int typeIndex;
    public int coverUserDefIndex;
    public int pathIndex;
    public int bookIdIndex;
    public int newChapterCountIndex;
    public int pinyinIndex;

    public int ext3Index;
    public int authorIndex;
    public int readSummaryIndex;
    public int readPercentIndex;
    public int readPositionIndex;
    /**
     * Row count taken at construction. getCount asks the cursor each time instead.
     */
    public int initialCount;

    public BookCursorWrapper(Cursor cursor) {
        this.cursor = cursor;
        if (this.cursor != null) {
            // getColumnIndex returns -1 for a column the query did not select.
            nameIndex = this.cursor.getColumnIndex("name");
            idIndex = this.cursor.getColumnIndex("_id");
            coverPathIndex = this.cursor.getColumnIndex("coverpath");
            typeIndex = this.cursor.getColumnIndex("type");
            coverUserDefIndex = this.cursor.getColumnIndex("coverusedef");
            pathIndex = this.cursor.getColumnIndex("path");
            bookIdIndex = this.cursor.getColumnIndex("bookid");
            newChapterCountIndex = this.cursor.getColumnIndex("newchapcount");
            pinyinIndex = this.cursor.getColumnIndex("pinyin");
            ext3Index = this.cursor.getColumnIndex("ext_txt3");
            authorIndex = this.cursor.getColumnIndex("author");
            readSummaryIndex = this.cursor.getColumnIndex("readsummary");
            readPercentIndex = this.cursor.getColumnIndex("readpercent");
            readPositionIndex = this.cursor.getColumnIndex("readposition");
            initialCount = this.cursor.getCount();
        }
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * @return initialCount
     */
    public int getInitialCount() {
        return initialCount;
    }

    /**
     * Never less than one full grid: 3 columns × 2 rows gives 6 with 4 books and 9 with 9 books.
     * Both fields start at 0, so until they are set this equals getCount.
     */
    public int getGridCount() {
        return getCount() < gridColumns * gridRows ? gridColumns * gridRows : getCount();
    }

    /**
     * shelf_cursor != null, return cursor.getCount()
     */
    public int getCount() { //Cursor所选数据的数目
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * 获取下载书籍的实时进度
     *
     * @param bookID
     */
    public ViewState2 getBookProgress(String bookID){
        // The new state is keyed by the id's hashCode. It is returned unchanged when the manager
        // knows no download for this book.
        ViewState2 viewState2 = new ViewState2(bookID.hashCode());
        DownloadInfo2 downloadInfo2 = BookDownloadManager.getInstance().getDownloadInfo(bookID);
        if (downloadInfo2 == null) {
            return viewState2;
        }
        // A total size of zero gives ratio 0 instead of a division by zero. Otherwise, for
        // example, 512 of 2048 bytes gives 0.25.
        if (downloadInfo2.totalSize == 0) {
            viewState2.ratio = 0 ;
        } else {
            viewState2.ratio = (float)downloadInfo2.fileSize / (float)downloadInfo2.totalSize;
        }
        // index carries the download's status value.
        viewState2.index = downloadInfo2.status;
        return viewState2;
    }
}
