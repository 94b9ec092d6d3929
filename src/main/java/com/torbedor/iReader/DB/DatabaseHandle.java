package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * A handle on one of the reader's SQLite databases. Subclasses open it in {@link #init()} (and
 * reopen it in {@link #open()}); this class hands the usual operations on to the open database.
 * {@link Column} (also {@link ColumnInfo}) describes one column for "create table" statements.
 */
public abstract class DatabaseHandle {

    /** A column of a table: its name and its SQL type with constraints. */
    public static class ColumnInfo {
        public final String name;
        public final String type;

        public ColumnInfo(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /** Same as {@link ColumnInfo}. */
    public static class Column extends ColumnInfo {
        public Column(String name, String type) {
            super(name, type);
        }
    }

    protected SQLiteDatabase mDB;

    /** Opens the database into {@link #mDB}. */
    public abstract void init();

    /** Reopens the database when it was closed. */
    public abstract void open();

    public boolean isOpen() {
        return mDB != null && mDB.isOpen();
    }

    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
        }
        mDB = null;
    }

    protected SQLiteDatabase db() {
        if (!isOpen()) {
            open();
        }
        return mDB;
    }

    public SQLiteDatabase getDatabase() {
        return db();
    }

    public Cursor rawQuery(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    public Cursor execRawQuery(String sql) {
        return db().rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db().execSQL(sql, args);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return db().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db().insert(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return db().replace(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db().delete(table, whereClause, whereArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return db().compileStatement(sql);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    /** Whether the table exists. */
    public boolean isTBExist(String table) {
        Cursor c = null;
        try {
            c = rawQuery("select name from sqlite_master where type='table' and name=?", new String[]{table});
            return c != null && c.moveToFirst();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
