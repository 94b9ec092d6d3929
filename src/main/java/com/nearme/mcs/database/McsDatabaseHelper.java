package com.nearme.mcs.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsLog;

import java.io.File;

/**
 * Opens the SDK's SQLite database. It lives in the shared MCS folder on external storage
 * ({@link McsConstants#EXTERNAL_MCS_DIR}), so every app that embeds the SDK sees the same
 * messages, alarms and statistics; this is why McsDao checks that the storage is mounted.
 * Version 1 had no display-period columns in the message table, version 2 no forced-delivery
 * column; the upgrade adds them with the SDK's own ALTER statements.
 */
public class McsDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "McsDatabaseHelper";
    public static final int DB_VERSION = 3;
    private static McsDatabaseHelper helper;

    private McsDatabaseHelper(Context context, String path) {
        super(context, path, null, DB_VERSION);
    }

    /** The open database, or null when it cannot be opened (e.g. no external storage). */
    public static synchronized SQLiteDatabase getInstance(Context context) {
        try {
            if (helper == null) {
                File dir = new File(McsConstants.EXTERNAL_MCS_DIR);
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                helper = new McsDatabaseHelper(context.getApplicationContext(),
                        new File(dir, McsConstants.MCS_DATA_FILE_NAME).getPath());
            }
            return helper.getWritableDatabase();
        } catch (Exception e) {
            McsLog.logError(TAG, "open database", e);
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(McsConstants.CREATE_MESSAGE_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_STATISTICS_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_HOLIDAY_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_ALARM_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_APP_INFO_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_EXP_LOG_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_DISPLAY_PERIOD_TABLE_SQL);
        db.execSQL(McsConstants.CREATE_GLOBAL_ID_INDEX_SQL);
        db.execSQL(McsConstants.CREATE_REQUEST_CODE_INDEX_SQL);
        db.execSQL(McsConstants.CREATE_DATE_INDEX_SQL);
        db.execSQL(McsConstants.CREATE_PKG_NAME_INDEX_SQL);
        db.execSQL(McsConstants.CREATE_STATISTICS_INDEX_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL(McsConstants.ADD_START_HOUR_COLUMN_SQL);
            db.execSQL(McsConstants.ADD_END_HOUR_COLUMN_SQL);
        }
        if (oldVersion < 3) {
            db.execSQL(McsConstants.ADD_FORCED_DELIVERY_COLUMN_SQL);
        }
    }
}
