/*
 * Persists ChapterDownloadItem rows in the "batchdownload" table of the DBAdapter database,
 * turning items into ContentValues and cursor rows back into items. Updates and deletes find rows
 * by bookId plus chapterId; the autoincrement _id column is not read or matched here. Each write
 * catches exceptions, logs them and returns 0 instead of throwing, so callers see a failure only
 * as a zero result.
 */
package com.torbedor.iReader.core.download.logic;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDao;

public class BatchDownloadDao extends BaseDao {
    /**
     * These names are shared by buildContentValues, fromCursor, getColumns and the where clauses,
     * so renaming one changes the schema and every query together.
     */
    public final static String COLUMN_TYPE = "type";
    public final static String COLUMN_BOOK_ID = "bookId";
    public final static String COLUMN_BOOK_NAME = "bookName";
    public final static String COLUMN_CHAPTER_ID = "chapterId";
    public final static String COLUMN_CHAPTER_NAME = "chapterName";

    public final static String COLUMN_STATUS = "status";
    public final static String COLUMN_PROGRESS = "progress";
    public final static String COLUMN_MEDIA_FILE_PATH = "mediaFilePath";
    public final static String COLUMN_MEDIA_URL = "mediaUrl";
    public final static String COLUMN_MEDIA_TOKEN = "mediaToken";
    public final static String COLUMN_TOKEN_FILE_PATH = "tokenFilePath";
    public final static String COLUMN_FILE_SIZE = "fileSize";

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static BatchDownloadDao INSTANCE = new BatchDownloadDao();

    public static BatchDownloadDao getInstance() {
        return INSTANCE;
    }

    /**
     * Reads only the cursor's current row and does not move it. If a lookup throws before the item
     * is built, null is returned; if it throws later, the item comes back holding only the fields
     * read so far.
     */
    public ChapterDownloadItem fromCursor(Cursor cursor) {
        ChapterDownloadItem item = null;
        try {
            int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
            int bookId = cursor.getInt(cursor.getColumnIndex(COLUMN_BOOK_ID));
            String bookName = cursor.getString(cursor.getColumnIndex(COLUMN_BOOK_NAME));
            int chapterId = cursor.getInt(cursor.getColumnIndex(COLUMN_CHAPTER_ID));
            String chapterName = cursor.getString(cursor.getColumnIndex(COLUMN_CHAPTER_NAME));
            item = new ChapterDownloadItem(bookId, bookName, chapterId, chapterName, type);
            item.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
            item.progress = cursor.getInt(cursor.getColumnIndex(COLUMN_PROGRESS));
            item.mediaFilePath = cursor.getString(cursor.getColumnIndex(COLUMN_MEDIA_FILE_PATH));
            item.mediaUrl = cursor.getString(cursor.getColumnIndex(COLUMN_MEDIA_URL));
            item.mediaToken = cursor.getString(cursor.getColumnIndex(COLUMN_MEDIA_TOKEN));
            item.tokenFilePath = cursor.getString(cursor.getColumnIndex(COLUMN_TOKEN_FILE_PATH));
            item.fileSize = cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE));
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return item;
    }

    @Override
    public long insertRecord(Object object) {
        long result = 0;
        try {
            // Returns 0 when the insert throws; otherwise it returns whatever the database insert
            // returns.
            result = getDatabase().insert(getTableName(), null, buildContentValues((ChapterDownloadItem) object));
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    @Override
    public long updateRecord(Object object) {
        // Delegates to updateItem, which matches on bookId and chapterId and returns 0 for a null
        // item.
        return updateItem((ChapterDownloadItem) object);
    }


    @Override
    public ContentValues toContentValues(Object object) {
        return buildContentValues((ChapterDownloadItem) object);
    }

    /**
     * Writes every column except _id. Insert and update both use it, so an update overwrites every
     * stored field, type included, with the item's values.
     */
    public ContentValues buildContentValues(ChapterDownloadItem object) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, object.type);
        values.put(COLUMN_BOOK_ID, object.bookId);
        values.put(COLUMN_BOOK_NAME, object.bookName);
        values.put(COLUMN_CHAPTER_ID, object.chapterId);
        values.put(COLUMN_CHAPTER_NAME, object.chapterName);
        values.put(COLUMN_STATUS, object.getStatus());
        values.put(COLUMN_PROGRESS, object.progress);
        values.put(COLUMN_MEDIA_FILE_PATH, object.mediaFilePath);
        values.put(COLUMN_MEDIA_URL, object.mediaUrl);
        values.put(COLUMN_MEDIA_TOKEN, object.mediaToken);
        values.put(COLUMN_TOKEN_FILE_PATH, object.tokenFilePath);
        values.put(COLUMN_FILE_SIZE, object.fileSize);
        return values;
    }

    @Override
    public String getTableName() {
        return "batchdownload";
    }


    @Override
    public ArrayList<DBAdapter.Column> getColumns() {
        // Table schema: _id plus twelve named columns, all declared as text, although type, ids,
        // status, progress and size are written as numbers and read back with getInt or getLong.
        ArrayList<DBAdapter.Column> cols = new ArrayList<>();
        cols.add(new DBAdapter.Column("_id", "integer primary key autoincrement"));
        cols.add(new DBAdapter.Column(COLUMN_TYPE, "text"));
        cols.add(new DBAdapter.Column(COLUMN_BOOK_ID, "text"));
        cols.add(new DBAdapter.Column(COLUMN_BOOK_NAME, "text"));
        cols.add(new DBAdapter.Column(COLUMN_CHAPTER_ID, "text"));
        cols.add(new DBAdapter.Column(COLUMN_CHAPTER_NAME, "text"));

        cols.add(new DBAdapter.Column(COLUMN_STATUS, "text"));
        cols.add(new DBAdapter.Column(COLUMN_PROGRESS, "text"));
        cols.add(new DBAdapter.Column(COLUMN_MEDIA_FILE_PATH, "text"));
        cols.add(new DBAdapter.Column(COLUMN_MEDIA_URL, "text"));
        cols.add(new DBAdapter.Column(COLUMN_MEDIA_TOKEN, "text"));
        cols.add(new DBAdapter.Column(COLUMN_TOKEN_FILE_PATH, "text"));
        cols.add(new DBAdapter.Column(COLUMN_FILE_SIZE, "text"));
        return cols;
    }

    @Override
    public Object readRecord(Cursor cursor) {
        return fromCursor(cursor);
    }

    @Override
    public DatabaseHandle getDatabase() {
        return DBAdapter.getInstance();
    }

    /**
     * Deletes every row with the item's bookId and chapterId, whatever its type; for example
     * bookId 7 and chapterId 3 are bound as "7" and "3".
     */
    public long deleteItem(ChapterDownloadItem item) {
        long result = 0;
        try {
            result = getDatabase().delete(getTableName(), COLUMN_BOOK_ID + "=? AND" + " " + COLUMN_CHAPTER_ID + "=?", new String[]{String.valueOf(item.bookId), String.valueOf(item.chapterId)});
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    public long updateItem(ChapterDownloadItem item) {
        long result = 0;
        // A null item is turned away before buildContentValues would dereference it.
        if (item == null) return result;
        try {
            // All matching rows are overwritten, so rows that share bookId and chapterId but
            // differ in type all take this item's values.
            result = getDatabase().update(getTableName(), buildContentValues(item), COLUMN_BOOK_ID + "=? AND" + " " + COLUMN_CHAPTER_ID + "=?", new String[]{String.valueOf(item.bookId), String.valueOf(item.chapterId)});
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    /**
     * Removes every row because there is no where clause; returns the delete result, or 0 if the
     * delete throws.
     */
    public long deleteAll() {
        long result = 0;
        try {
            result = getDatabase().delete(getTableName(), null, null);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }


    /**
     * Loads every row using a query with no selection. An exception ends the loop and returns the
     * items read so far, and because fromCursor can return null the list may contain null entries;
     * the cursor is closed in every case.
     */
    public List<ChapterDownloadItem> queryAll() {
        Cursor cursor = null;
        List<ChapterDownloadItem> result = new ArrayList<>();
        try {
            cursor = getDatabase().query(getTableName(), (String[]) null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }

        return result;
    }

    /**
     * 将所有状态不为 -1 的记录更新为指定状态
     */
    public long updateAllStatus(int status) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        long resoult = 0;
        try {
            // Example: with rows of status 2, -1 and 5, updateAllStatus(0) sets the 2 and 5 rows
            // to 0 and leaves the -1 row. Rows whose status is NULL are skipped too, because a
            // comparison with NULL is never true in SQL.
            resoult = getDatabase().update(getTableName(), values, COLUMN_STATUS + " !=?", new String[]{String.valueOf(-1)});
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return resoult;
    }

}
