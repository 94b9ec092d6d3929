/*
 * Stores widget news rows in one SQLite table and exposes them through a content provider at a
 * fixed content URI. onCreate builds the open helper, which creates the table on first open and
 * drops and recreates it when the version changes. insert adds a row and notifies observers of the
 * new row's URI. query runs a select over the table with the caller's projection, selection and
 * sort order. delete trims the table down to its newest 30 rows by dateLong.
 */
package com.wellatro.news.widget;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import unnamed.LogUtil2;

public class WidgetContentProvide extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.oppo.news/widgetcontent");

    public ContentDbHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The trim rule is fixed: it keeps the docIds of the 30 rows with the largest dateLong and
        // removes every other row. For example, 42 rows become 30, and the call returns 12.
        return db.delete(ContentDbHelper.WIDGET_NEWS_TABLE_NAME, "docId not in ( select docId from " + ContentDbHelper.WIDGET_NEWS_TABLE_NAME + " order by dateLong desc limit 30) ", null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, and the check below turns any non-positive
        // id into an SQLException instead of returning a URI.
        long rowId = db.insert(ContentDbHelper.WIDGET_NEWS_TABLE_NAME, ContentDbHelper.WIDGET_NEWS_TABLE_NAME, values);

        if (rowId <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        // The returned URI is CONTENT_URI with the row id appended; notifying on it lets observers
        // registered on that URI refresh.
        Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // SQLiteOpenHelper opens the database lazily, so the table is created on the first
        // readable or writable database request, not here.
        dbHelper = new ContentDbHelper(context, ContentDbHelper.DATABASE_NAME, null, ContentDbHelper.DATABASE_VERSION);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(ContentDbHelper.WIDGET_NEWS_TABLE_NAME);
        // There is no group-by or having clause, and a null sortOrder leaves row order to SQLite.
        Cursor cursor = qb.query(
                db,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    public static class ContentDbHelper extends SQLiteOpenHelper {
        public static final String DATABASE_NAME = "widgetcontent.db";
        public static final int DATABASE_VERSION = 1;
        public static final String WIDGET_NEWS_TABLE_NAME = "content";

        public ContentDbHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // docId has no unique constraint, so duplicate rows are possible unless the inserter
            // checks first; dateLong holds the millisecond time that the sort order and delete
            // rank by.
            db.execSQL("create table " + WIDGET_NEWS_TABLE_NAME + " ("
                    + "_id integer primary key autoincrement, date TEXT, dateLong INTEGER, docId TEXT, imageUrl TEXT, title TEXT, more TEXT" + ");");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            LogUtil2.d("ContentDBHelper",
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            // Any version change drops the table before recreating it, discarding every stored
            // row.
            db.execSQL("DROP TABLE IF EXISTS " + WIDGET_NEWS_TABLE_NAME);
            onCreate(db);
        }
    }

}
