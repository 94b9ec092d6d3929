/*
 * Creates and opens a local SQLite store of eight tables for statistics records: actions, app
 * starts, logs, page visits, exceptions, special app starts, download actions and base events.
 * getSQLiteDatabase hands out one process-wide writable connection. It builds the helper lazily
 * from the application context and reopens the database whenever the cached handle is null or
 * closed. On first open SQLiteOpenHelper calls onCreate to run the CREATE statements. When the
 * stored version is lower than the current one, onUpgrade drops the tables and rebuilds them, so
 * stored rows are lost on upgrade.
 */
package com.oppo.statistics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Fixes the database file name and schema version 8; raising that version is what makes
     * SQLiteOpenHelper call onUpgrade on databases that already exist.
     */
    public DatabaseHelper(Context context) {
        super(context, "NearMeSTAT.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema behind.
        excuteSQL(db);
    }

    // Any schema change drops every table and recreates the current set.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        deleteTables(db);
    }

    /**
     * Every table has an AUTOINCREMENT _id, so row ids are not reused after rows are deleted; app
     * start times are stored as Text while the other event times are INTEGER.
     */
    private void excuteSQL(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_action (_id INTEGER PRIMARY KEY AUTOINCREMENT ,action_id INTEGER ,"
                + "action_amount INTEGER ,action_date Text ,action_record_time INTEGER);");
        db.execSQL("CREATE TABLE table_app_start (_id INTEGER PRIMARY KEY AUTOINCREMENT ,app_start_ssoid Text,app_start_time"
                + " Text , app_start_record_time INTEGER);");
        db.execSQL("CREATE TABLE table_app_log (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_log_type Text,app_log_event_time"
                + " INTEGER,app_log_body Text);");
        db.execSQL("CREATE TABLE table_page_visit (_id INTEGER PRIMARY KEY AUTOINCREMENT,page_visit_type Text,page_visit_event_time"
                + " INTEGER,page_visit_body Text);");

        // No table references another, so the order of these four helper calls does not matter.
        createExceptionTables(db);
        createSpecialAppStartTable(db);
        createDownloadActionTable(db);
        createBaseEventTable(db);
    }

    private void createSpecialAppStartTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_special_app_start (_id INTEGER PRIMARY KEY AUTOINCREMENT,special_app_start_appId"
                + " INTEGER,special_app_start_ssoid Text,special_app_start_time Text,special_app_start_record_time INTEGER);");
    }

    private void createExceptionTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_exception (_id INTEGER PRIMARY KEY AUTOINCREMENT,exception_count INTEGER,"
                + "exception_event_time INTEGER,exception_app_version Text,exception_md5 Text,exception_body Text);");
    }

    private void createDownloadActionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_download_action_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,download_action_network Text,"
                + "download_action_appversion INTEGER,download_action_eventid INTEGER,download_action_eventtime INTEGER,"
                + "download_action_downseqid Text,download_action_downstatus INTEGER,download_action_predownstatus INTEGER,"
                + "download_action_downtype INTEGER,download_action_vipopen INTEGER,download_action_sourcename"
                + " Text,download_action_sourceversion INTEGER,download_action_fileurl Text,download_action_filesize"
                + " INTEGER,download_action_filename Text,download_action_filetype Text,download_action_downtime"
                + " INTEGER,download_action_downsize INTEGER,download_action_duration INTEGER,download_action_reason"
                + " INTEGER,download_action_isstart INTEGER);");
    }

    private void createBaseEventTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_base_event (_id INTEGER PRIMARY KEY AUTOINCREMENT,base_event_type Text,"
                + "base_event_event_time INTEGER,base_event_body Text);");
    }


    /**
     * Drops the current table names and also unprefixed names such as app_start and actions that
     * this class never creates; IF EXISTS keeps each drop from failing when that table is absent.
     */
    private void deleteTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS app_start");
        db.execSQL("DROP TABLE IF EXISTS download");
        db.execSQL("DROP TABLE IF EXISTS special_click");
        db.execSQL("DROP TABLE IF EXISTS share");
        db.execSQL("DROP TABLE IF EXISTS actions");
        db.execSQL("DROP TABLE IF EXISTS act_location");
        db.execSQL("DROP TABLE IF EXISTS table_action");
        db.execSQL("DROP TABLE IF EXISTS table_app_start");
        db.execSQL("DROP TABLE IF EXISTS table_app_log");
        db.execSQL("DROP TABLE IF EXISTS table_page_visit");
        db.execSQL("DROP TABLE IF EXISTS table_exception");
        db.execSQL("DROP TABLE IF EXISTS table_special_app_start");
        db.execSQL("DROP TABLE IF EXISTS table_download_action_app");
        db.execSQL("DROP TABLE IF EXISTS table_base_event");
        // Rebuilding right after the drops leaves exactly the set of tables that onCreate defines.
        onCreate(db);
    }

    private void deleteExceptionTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS table_exception");
    }

    /**
     * Public and static, so any code can read or replace these; getSQLiteDatabase only touches
     * them while holding sGetInstanceLock.
     */
    public static SQLiteDatabase mSQLiteDatabase;
    public static DatabaseHelper mDatabaseHelper;
    /**
     * A zero-length array used only as the monitor for getSQLiteDatabase.
     */
    public static final byte[] sGetInstanceLock = new byte[0];

    public static SQLiteDatabase getSQLiteDatabase(Context context) {
        synchronized (sGetInstanceLock) {
            // For example, once the cached handle has been closed, the next call gets a fresh
            // handle from the existing helper.
            if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
                if (mDatabaseHelper == null) {
                    // The application context keeps the static helper from holding on to a
                    // shorter-lived context such as an Activity.
                    Context applicationContext = context.getApplicationContext();
                    mDatabaseHelper = new DatabaseHelper(applicationContext);
                }
                // getWritableDatabase may run onCreate or onUpgrade here, and because this happens
                // under the lock, only one thread triggers the schema work.
                mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
            }
            return mSQLiteDatabase;
        }
    }
}
