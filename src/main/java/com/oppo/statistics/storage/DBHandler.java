package com.oppo.statistics.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Stores the statistics records in the SDK database (DatabaseHelper's tables) until they are
 * uploaded: add* writes one record, read* gives all waiting records of a table, oldest first,
 * and clearUploadedInfoOf* deletes the oldest ones once the server took them.
 */
public final class DBHandler {
    private static final String TAG = "com.android.statistics";

    private DBHandler() {
    }

    private static synchronized void insert(Context context, String table, ContentValues values) {
        try {
            DatabaseHelper.getSQLiteDatabase(context).insert(table, null, values);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /** Deletes the {@code count} oldest rows of {@code table}. */
    private static synchronized void deleteOldest(Context context, String table, int count) {
        if (count <= 0) {
            return;
        }
        try {
            DatabaseHelper.getSQLiteDatabase(context).execSQL("DELETE FROM " + table + " WHERE _id IN (SELECT _id FROM "
                    + table + " ORDER BY _id LIMIT ?)", new Object[]{count});
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    private static synchronized <T> LinkedList<T> readAll(Context context, String table, RowReader<T> reader) {
        LinkedList<T> list = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getSQLiteDatabase(context).query(table, null, null, null, null, null, "_id ASC");
            while (cursor.moveToNext()) {
                list.add(reader.read(cursor));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static String text(JSONObject body) {
        return body == null ? "" : body.toString();
    }

    public static void addAppStart(Context context, String ssoid, String time) {
        ContentValues values = new ContentValues();
        values.put("app_start_ssoid", ssoid);
        values.put("app_start_time", time);
        values.put("app_start_record_time", System.currentTimeMillis());
        insert(context, "table_app_start", values);
    }

    public static void addUserAction(Context context, int actionCode, String actionDate, int actionAmount) {
        ContentValues values = new ContentValues();
        values.put("action_id", actionCode);
        values.put("action_date", actionDate);
        values.put("action_amount", actionAmount);
        values.put("action_record_time", System.currentTimeMillis());
        insert(context, "table_action", values);
    }

    public static void addPageVisit(Context context, PageVisitBean bean) {
        ContentValues values = new ContentValues();
        values.put("page_visit_type", bean.getType());
        values.put("page_visit_event_time", bean.getEventTime());
        values.put("page_visit_body", text(bean.getBody()));
        insert(context, "table_page_visit", values);
    }

    public static void addAppLog(Context context, AppLogBean bean) {
        ContentValues values = new ContentValues();
        values.put("app_log_type", bean.getType());
        values.put("app_log_event_time", bean.getEventTime());
        values.put("app_log_body", text(bean.getBody()));
        insert(context, "table_app_log", values);
    }

    public static void addSpecialAppStart(Context context, SpecialAppStartBean bean) {
        ContentValues values = new ContentValues();
        values.put("special_app_start_appId", bean.getAppId());
        values.put("special_app_start_ssoid", bean.getSsoid());
        values.put("special_app_start_time", bean.getTime());
        values.put("special_app_start_record_time", System.currentTimeMillis());
        insert(context, "table_special_app_start", values);
    }

    public static void addDownloadAction(Context context, DownloadActionBean bean) {
        ContentValues values = new ContentValues();
        values.put("download_action_network", bean.getNetwork());
        values.put("download_action_appversion", bean.getAppVersion());
        values.put("download_action_eventid", bean.getEventId());
        values.put("download_action_eventtime", bean.getEventTime());
        values.put("download_action_downseqid", bean.getDownSeqId());
        values.put("download_action_downstatus", bean.getDownStatus());
        values.put("download_action_predownstatus", bean.getPreDownStatus());
        values.put("download_action_downtype", bean.getDownType());
        values.put("download_action_vipopen", bean.getVipOpen());
        values.put("download_action_sourcename", bean.getSourceName());
        values.put("download_action_sourceversion", bean.getSourceVersion());
        values.put("download_action_fileurl", bean.getFileUrl());
        values.put("download_action_filesize", bean.getFileSize());
        values.put("download_action_filename", bean.getFileName());
        values.put("download_action_filetype", bean.getFileType());
        values.put("download_action_downtime", bean.getDownTime());
        values.put("download_action_downsize", bean.getDownSize());
        values.put("download_action_duration", bean.getDuration());
        values.put("download_action_reason", bean.getReason());
        values.put("download_action_isstart", bean.getIsStart());
        insert(context, "table_download_action_app", values);
    }

    public static void addBaseEvent(Context context, BaseEventBean bean) {
        ContentValues values = new ContentValues();
        values.put("base_event_type", bean.getType());
        values.put("base_event_event_time", bean.getEventTime());
        values.put("base_event_body", text(bean.getBody()));
        insert(context, "table_base_event", values);
    }

    public static List readAppStart(Context context) {
        return readAll(context, "table_app_start", AppStartBean::switchCursor2Bean);
    }

    public static List readUserAction(Context context) {
        return readAll(context, "table_action", UserActionBean::switchCursor2Bean);
    }

    public static LinkedList<PageVisitBean> readPageVisit(Context context) {
        return readAll(context, "table_page_visit", PageVisitBean::switchCursor2Bean);
    }

    public static LinkedList<AppLogBean> readAppLog(Context context) {
        return readAll(context, "table_app_log", AppLogBean::switchCursor2Bean);
    }

    public static LinkedList<ExceptionBean> readException(Context context) {
        return readAll(context, "table_exception", ExceptionBean::switchCursor2Bean);
    }

    public static List<SpecialAppStartBean> readSpecialAppStart(Context context) {
        return readAll(context, "table_special_app_start", SpecialAppStartBean::switchCursor2Bean);
    }

    public static List readDownloadAction(Context context) {
        return readAll(context, "table_download_action_app", DownloadActionBean::switchCursor2Bean);
    }

    public static LinkedList<BaseEventBean> readBaseEvent(Context context) {
        return readAll(context, "table_base_event", BaseEventBean::switchCursor2Bean);
    }

    public static void clearUploadedInfoOfAppStart(Context context, int count) {
        deleteOldest(context, "table_app_start", count);
    }

    public static void clearUploadedInfoOfUserAction(Context context, int count) {
        deleteOldest(context, "table_action", count);
    }

    public static void clearUploadedInfoOfPageVisit(Context context, int count) {
        deleteOldest(context, "table_page_visit", count);
    }

    public static void clearUploadedInfoOfAppLog(Context context, int count) {
        deleteOldest(context, "table_app_log", count);
    }

    public static void clearUploadedInfoOfException(Context context, int count) {
        deleteOldest(context, "table_exception", count);
    }

    /** Special app starts are uploaded one by one: each call deletes the oldest. */
    public static void clearUploadedInfoOfSpecialAppStart(Context context) {
        deleteOldest(context, "table_special_app_start", 1);
    }

    public static void clearUploadedInfoOfDownloadAction(Context context, int count) {
        deleteOldest(context, "table_download_action_app", count);
    }

    public static void clearUploadedInfoOfBaseEvent(Context context, int count) {
        deleteOldest(context, "table_base_event", count);
    }
}
