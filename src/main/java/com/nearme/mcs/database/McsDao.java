/*
 * Static data access over the SDK's SQLite tables: message, alarm, holiday, appInfo, expLog,
 * statistics and displayPeriod. Most methods fetch the shared database from
 * McsDatabaseHelper.getInstance and check isStorageReady. They take that table's read or write
 * lock only around the single SQLite call, then map rows to entity objects or entities to
 * ContentValues. Failures are caught and logged, and the method returns false, null or an empty
 * result instead of throwing. Several tables use a deleted flag: one method sets it to 1 (marking
 * a row deleted, alarmed or reported), queries filter on it, and a purge method later removes the
 * flagged rows.
 */
package com.nearme.mcs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.mcs.entity.AlarmEventEntity;
import com.nearme.mcs.entity.AppInfoEntity;
import com.nearme.mcs.entity.DisplayPeriodEntity;
import com.nearme.mcs.entity.ExpLogEntity;
import com.nearme.mcs.entity.HolidayEntity;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.util.FileUtil;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Has no instance state; every member is static, and the static locks are the only state shared
 * between callers on different threads.
 */
public final class McsDao {
    /**
     * Log tag passed to most McsLog.logError calls in this class; queryMessageByRequestCode logs
     * under its own tag instead.
     */
    public static final String TAG = "a";
    /**
     * One read/write lock per table, public so other classes can take the same lock. Readers take
     * the read lock and writers the write lock, held only for the duration of one query, insert,
     * update or delete. Three writers nest locks: insertMessage, setMessageDeletedByMsgId and
     * deleteAllDeletedMessages take displayPeriodLock while already holding messageLock's write
     * lock, so any new code holding both should take them in that order.
     */
    public static final ReentrantReadWriteLock messageLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock alarmLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock holidayLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock appInfoLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock expLogLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock statisticsLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock displayPeriodLock = new ReentrantReadWriteLock();

    /**
     * Closes a cursor only if it is non-null and still open. It is safe to call from every finally
     * block, even when the query was never reached and the cursor is still null.
     */
    public static void closeCursor(Cursor cursor) {
        if (!(cursor == null || cursor.isClosed())) {
            cursor.close();
        }
    }

    /**
     * Rewrites every stored column of the message row whose globalId matches the entity's, taking
     * its values from putMessageValues. It returns false without touching the database when the
     * context or entity is null, when storage is not ready, or when the update throws.
     */
    public static boolean updateMessage(Context context, MessageEntity messageEntity) {
        boolean success = false;
        if (!(context == null || messageEntity == null)) {
            // The globalId is used only as the match key; putMessageValues does not include it, so
            // the stored id itself is never changed by this update.
            String[] selectionArgs = new String[]{messageEntity.getGlobalId()};
            ContentValues contentValues = new ContentValues();
            // putMessageValues also writes deleted = 0, so updating a row previously marked
            // deleted makes it visible to the deleted = 0 queries again.
            putMessageValues(messageEntity, contentValues);
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        messageLock.writeLock().lock();
                        // SQLiteDatabase.update returns the number of changed rows, so this test
                        // succeeds even when no row has that globalId. Only an exception leaves
                        // success false.
                        if (-1 != instance.update("message", contentValues, "globalId = ? ", selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        messageLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "updateMessage", e);
            }
        }
        return success;
    }

    /**
     * Reports whether any message row carries the entity's globalId, whatever its deleted flag. It
     * selects just the id column because only the row count is needed.
     */
    public static boolean isMessageExists(Context context, MessageEntity messageEntity) {
        boolean exists = false;
        Cursor cursor = null;
        // The entity is read here, before the try block, so callers must pass a non-null entity. A
        // null one throws out of this method instead of being logged.
        String[] selectionArgs = new String[]{messageEntity.getGlobalId()};
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    // The read lock covers only the query call. The row count is checked after the
                    // lock is released, so a concurrent writer may change the table in between.
                    messageLock.readLock().lock();
                    cursor = instance.query("message", new String[]{"id"}, "globalId = ? ", selectionArgs, null, null, null);
                } finally {
                    messageLock.readLock().unlock();
                }
                // A row with deleted = 1 that has not been purged yet still counts. insertMessage
                // therefore skips a message whose earlier copy was only marked deleted.
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isMessageExists", e);
        } finally {
            // The cursor is closed on every path, including when the query threw or storage was
            // not ready, because closeCursor accepts null.
            closeCursor(cursor);
        }
        return exists;
    }

    /**
     * Purges all holiday rows whose deleted flag is 1, the rows that setHolidayAlarmedByDate and
     * setHolidayAlarmedByReqCode have marked. Success only means delete returned without throwing,
     * including when no row matched.
     */
    public static boolean deleteDeletedHolidays(Context context) {
        boolean success = false;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(1)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        holidayLock.writeLock().lock();
                        // delete returns the number of removed rows, never -1, so any normal
                        // return counts as success.
                        if (-1 != instance.delete("holiday", "deleted = ? ", selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        holidayLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "deleteAllAlarmedHoliday", e);
            }
        }
        return success;
    }

    /**
     * Physically removes alarm rows already marked deleted, except those whose requestCode is 0,
     * 1, 2, 3 or 4. Those five rows stay in the table even after being flagged.
     */
    public static boolean removeExpiredAlarms(Context context) {
        boolean success = false;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(1)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.writeLock().lock();
                        // The exclusion list is built by string concatenation and becomes the
                        // literal clause "requestCode not in(0,1,2,3,4)". Only the deleted value
                        // is a bound argument.
                        if (-1 != instance.delete("alarm", "deleted = ? and requestCode not in(" + 0 + "," + 1 + "," + 2 + "," + 3 + "," + 4 + ")", selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        alarmLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "removeExpiredAlarms", e);
            }
        }
        return success;
    }

    /**
     * Marks the holiday row for a date as alarmed by setting its deleted flag to 1. The row stays
     * in the table until deleteDeletedHolidays purges it, and it drops out of the deleted = 0
     * holiday queries at once.
     */
    public static boolean setHolidayAlarmedByDate(Context context, String date) {
        boolean success = false;
        // A null context or an empty date returns false without opening the database.
        if (context != null && !UrlUtils.isEmpty(date)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{date};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        holidayLock.writeLock().lock();
                        // Unlike the -1 checks elsewhere, this requires at least one changed row,
                        // so an unknown date returns false.
                        if (instance.update("holiday", contentValues, "date = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        holidayLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setHolidayAlarmedByDate", e);
            }
        }
        return success;
    }

    /**
     * Returns every appInfo row in the table's natural order, converted by cursorToAppInfo. It
     * returns null, not an empty list, when the table is empty, storage is not ready or the query
     * fails.
     */
    public static List queryAllAppInfoList(Context context) {
        Cursor cursor = null;
        ArrayList appInfos = null;
        if (context != null) {
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        appInfoLock.readLock().lock();
                        cursor = instance.query("appInfo", null, null, null, null, null, null);
                    } finally {
                        appInfoLock.readLock().unlock();
                    }
                    // getCount and moveToFirst are both checked before the do-while loop, because
                    // the loop body reads the current row before the first moveToNext.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        appInfos = new ArrayList();
                        do {
                            AppInfoEntity appInfoEntity = cursorToAppInfo(cursor);
                            if (appInfoEntity != null) {
                                appInfos.add(appInfoEntity);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllAppInfo", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return appInfos;
    }

    /**
     * Returns the appInfo row with the largest sdkVersion, or null if there is none. Rows that
     * share the top sdkVersion come back in no defined order, so any of them may be returned.
     */
    public static AppInfoEntity queryLatestAppInfoBySdkVersion(Context context) {
        AppInfoEntity appInfoEntity = null;
        if (context != null) {
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        appInfoLock.readLock().lock();
                        // Descending order puts the highest sdkVersion on the first row, which is
                        // the only row read.
                        cursor = instance.query("appInfo", null, null, null, null, null, "sdkVersion  desc");
                    } finally {
                        appInfoLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        appInfoEntity = cursorToAppInfo(cursor);
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllAppInfo", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return appInfoEntity;
    }

    /**
     * Returns every expLog row as an ExpLogEntity, or null when there are none. cursorToExpLog
     * turns a null or empty expDes or expBody into an empty string.
     */
    public static List queryAllExpLogs(Context context) {
        Cursor cursor = null;
        ArrayList expLogs = null;
        if (context != null) {
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        expLogLock.readLock().lock();
                        cursor = instance.query("expLog", null, null, null, null, null, null);
                    } finally {
                        expLogLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        expLogs = new ArrayList();
                        do {
                            ExpLogEntity expLogEntity = cursorToExpLog(cursor);
                            if (expLogEntity != null) {
                                expLogs.add(expLogEntity);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllExpLog", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return expLogs;
    }

    /**
     * Returns the expLog rows whose expCount is above zero, or null if none. A row leaves this
     * result once setExpLogCountZero resets its count.
     */
    public static List queryValidExpLogs(Context context) {
        ArrayList expLogs = null;
        Cursor cursor = null;
        if (context != null) {
            String selection = "expCount > ?";
            new StringBuilder().append(TAG).append(" selection: ").append(selection);
            McsLog.debug();
            // Bound arguments are strings, so the threshold 0 is passed as "0" and SQLite compares
            // it against the expCount column.
            String[] selectionArgs = new String[]{String.valueOf(0)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        expLogLock.readLock().lock();
                        cursor = instance.query("expLog", null, selection, selectionArgs, null, null, null);
                    } finally {
                        expLogLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        expLogs = new ArrayList();
                        do {
                            ExpLogEntity expLogEntity = cursorToExpLog(cursor);
                            if (expLogEntity != null) {
                                expLogs.add(expLogEntity);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllValidExpLog", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return expLogs;
    }

    /**
     * Loads every message row, including rows flagged deleted, ordered by pastTime ascending. Each
     * row is built the same way as cursorToMessage, which decrypts the four text columns. Display
     * periods are not attached. Returns null when there are no rows.
     */
    public static List queryAllMessages(Context context) {
        ArrayList messages = null;
        if (context != null) {
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        messageLock.readLock().lock();
                        // "pastTime  asc" is passed as the ORDER BY clause; the double space has
                        // no effect in SQL.
                        cursor = instance.query("message", null, null, null, null, null, "pastTime  asc");
                    } finally {
                        messageLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        messages = new ArrayList();
                        do {
                            MessageEntity messageEntity = new MessageEntity();
                            messageEntity.setRequestCode(cursor.getInt(cursor.getColumnIndex("requestCode")));
                            messageEntity.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
                            String string = cursor.getString(cursor.getColumnIndex("rule"));
                            // Empty or null ciphertext is passed through unchanged, which mirrors
                            // putMessageValues, where empty plaintext is stored without
                            // encryption.
                            if (!UrlUtils.isEmpty(string)) {
                                string = McsUtils.desDecryptString(string);
                            }
                            McsLog.debug();
                            messageEntity.setRule(string);
                            string = cursor.getString(cursor.getColumnIndex("pkgName"));
                            if (!UrlUtils.isEmpty(string)) {
                                string = McsUtils.desDecryptString(string);
                            }
                            McsLog.debug();
                            messageEntity.setPkgName(string);
                            string = cursor.getString(cursor.getColumnIndex("title"));
                            if (!UrlUtils.isEmpty(string)) {
                                string = McsUtils.desDecryptString(string);
                            }
                            McsLog.debug();
                            messageEntity.setTitle(string);
                            string = cursor.getString(cursor.getColumnIndex("content"));
                            if (!UrlUtils.isEmpty(string)) {
                                string = McsUtils.desDecryptString(string);
                            }
                            McsLog.debug();
                            messageEntity.setContent(string);
                            // The "expired" column holds the message's expire time, and "start"
                            // and "pastTime" are copied as plain longs.
                            messageEntity.setPastTime(cursor.getLong(cursor.getColumnIndex("pastTime")));
                            messageEntity.setStart(cursor.getLong(cursor.getColumnIndex("start")));
                            messageEntity.setExpire(cursor.getLong(cursor.getColumnIndex("expired")));
                            messageEntity.setStartHour(cursor.getInt(cursor.getColumnIndex("startHour")));
                            messageEntity.setEndHour(cursor.getInt(cursor.getColumnIndex("endHour")));
                            messageEntity.setForcedDelivery(cursor.getInt(cursor.getColumnIndex("forcedDelivery")));
                            messages.add(messageEntity);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllMessageEntity", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return messages;
    }

    /**
     * Returns every statistics row, reported or not, sorted by globalId. Only globalId, retryTimes
     * and phase are read; the deleted flag is not copied into the entity. Returns null when the
     * table is empty.
     */
    public static List queryAllStatistics(Context context) {
        ArrayList statisticsList = null;
        if (context != null) {
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        statisticsLock.readLock().lock();
                        cursor = instance.query("statistics", null, null, null, null, null, "globalId  asc");
                    } finally {
                        statisticsLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        statisticsList = new ArrayList();
                        do {
                            StatisticsEntity statisticsEntity = new StatisticsEntity();
                            statisticsEntity.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
                            statisticsEntity.setRetryTimes(cursor.getInt(cursor.getColumnIndex("retryTimes")));
                            statisticsEntity.setPhase(cursor.getInt(cursor.getColumnIndex("phase")));
                            statisticsList.add(statisticsEntity);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllUnReportedStatisticsEntity", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return statisticsList;
    }

    /**
     * Lists the holidays whose deleted flag is still 0, meaning they have not been marked alarmed.
     * Returns null when none match or on any failure.
     */
    public static List queryAllNotAlarmedHolidays(Context context) {
        ArrayList holidays = null;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(0)};
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        holidayLock.readLock().lock();
                        cursor = instance.query("holiday", null, "deleted = ? ", selectionArgs, null, null, null);
                    } finally {
                        holidayLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        holidays = new ArrayList();
                        do {
                            HolidayEntity holidayEntity = new HolidayEntity();
                            // The holiday's localId is stored in the requestCode column and its
                            // deadline in the start column. insertHoliday and updateHoliday write
                            // them to the same columns.
                            holidayEntity.setLocalId(cursor.getInt(cursor.getColumnIndex("requestCode")));
                            holidayEntity.setDate(cursor.getString(cursor.getColumnIndex("date")));
                            holidayEntity.setSetTime(cursor.getLong(cursor.getColumnIndex("setTime")));
                            holidayEntity.setDeadline(cursor.getLong(cursor.getColumnIndex("start")));
                            holidays.add(holidayEntity);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllNotAlarmedHoliday", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return holidays;
    }

    /**
     * Same as queryAllAppInfoList but ordered by sdkVersion descending, so index 0 of the list
     * matches the row that queryLatestAppInfoBySdkVersion returns.
     */
    public static List queryAllAppInfoSortedBySdk(Context context) {
        Cursor cursor = null;
        ArrayList appInfos = null;
        if (context != null) {
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        appInfoLock.readLock().lock();
                        cursor = instance.query("appInfo", null, null, null, null, null, "sdkVersion  desc");
                    } finally {
                        appInfoLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        appInfos = new ArrayList();
                        do {
                            AppInfoEntity appInfoEntity = cursorToAppInfo(cursor);
                            if (appInfoEntity != null) {
                                appInfos.add(appInfoEntity);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllAppInfo", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return appInfos;
    }

    /**
     * Purges displayPeriod rows flagged deleted by setDisplayPeriodDeleted. Unlike the other purge
     * methods, it returns true only when at least one row was removed, so an already clean table
     * gives false.
     */
    public static boolean deleteInvalidDisplayPeriods(Context context) {
        boolean success = false;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(1)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        displayPeriodLock.writeLock().lock();
                        // delete returns the removed-row count; zero rows counts as failure here.
                        if (instance.delete("displayPeriod", "deleted = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        displayPeriodLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "deleteInvalidDisplayPeriod", e);
            }
        }
        return success;
    }

    /**
     * Gate used by every database method here: when FileUtil.isSdcardMounted returns false, reads
     * return null or false and writes are skipped, without touching SQLite.
     */
    public static boolean isStorageReady() {
        return FileUtil.isSdcardMounted();
    }

    /**
     * Stores a new message and its display periods. If a row with the same globalId already
     * exists, flagged or not, it returns true without writing anything. The result reflects only
     * the message insert; a failed display-period insert is logged at debug level and does not
     * change it.
     */
    public static boolean insertMessage(Context context, MessageEntity messageEntity) {
        boolean success = true;
        if (context == null || messageEntity == null) {
            return false;
        }
        // This check runs before the write lock is taken, so two threads inserting the same
        // globalId at once can both pass it.
        if (isMessageExists(context, messageEntity)) {
            McsLog.debug();
            return true;
        }
        ContentValues contentValues = new ContentValues();
        // putMessageValues omits globalId because updateMessage uses it only as the match key, so
        // the insert path must add it itself.
        contentValues.put("globalId", messageEntity.getGlobalId());
        putMessageValues(messageEntity, contentValues);
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (!isStorageReady() || instance == null) {
                return false;
            }
            try {
                // The display periods are inserted while this write lock is still held;
                // insertDisplayPeriod then takes displayPeriodLock, fixing the order message lock
                // first, display-period lock second.
                messageLock.writeLock().lock();
                // insert returns -1 on failure, and only a successful message row leads to
                // inserting its periods.
                if (-1L != instance.insert("message", null, contentValues)) {
                    List displayPeriods = messageEntity.getDisplayPeriods();
                    if (displayPeriods != null && displayPeriods.size() > 0) {
                        for (DisplayPeriodEntity displayPeriodEntity : (List<DisplayPeriodEntity>) displayPeriods) {
                            if (insertDisplayPeriod(context, displayPeriodEntity)) {
                                new StringBuilder("insert display period success:").append(displayPeriodEntity);
                                McsLog.debug();
                            } else {
                                new StringBuilder("insert display period fail:").append(displayPeriodEntity);
                                McsLog.debug();
                            }
                        }
                    }
                } else {
                    // A failed message insert skips the periods and returns false; success starts
                    // as true and is cleared here or in the catch.
                    success = false;
                }
            } finally {
                messageLock.writeLock().unlock();
            }
        } catch (Exception e) {
            success = false;
            McsLog.logError(TAG, "insertMessage", e);
        }
        return success;
    }

    /**
     * Maps the current cursor row to an AppInfoEntity; returns null only for a null cursor. The
     * cursor must already be positioned on a row that has all six columns.
     */
    public static AppInfoEntity cursorToAppInfo(Cursor cursor) {
        AppInfoEntity appInfoEntity = null;
        if (cursor != null) {
            appInfoEntity = new AppInfoEntity();
            appInfoEntity.setPkgName(cursor.getString(cursor.getColumnIndex("pkgName")));
            appInfoEntity.setAppVersionCode(cursor.getInt(cursor.getColumnIndex("appVersionCode")));
            appInfoEntity.setAppVersionName(cursor.getString(cursor.getColumnIndex("appVersionName")));
            appInfoEntity.setSdkVersion(cursor.getInt(cursor.getColumnIndex("sdkVersion")));
            int hasActivated = cursor.getInt(cursor.getColumnIndex("hasActivated"));
            int isHostApp = cursor.getInt(cursor.getColumnIndex("isHostApp"));
            // Only a stored value of exactly 1 gives true. For example, 0 or 2 both map to false,
            // and the same rule applies to isHostApp.
            if (1 == hasActivated) {
                appInfoEntity.setHasActivated(true);
            } else {
                appInfoEntity.setHasActivated(false);
            }
            if (1 == isHostApp) {
                appInfoEntity.setHostApp(true);
            } else {
                appInfoEntity.setHostApp(false);
            }
        }
        return appInfoEntity;
    }

    /**
     * Looks up one appInfo row by package name and returns the first match, or null when the name
     * is empty, nothing matches or storage is not ready.
     */
    public static AppInfoEntity queryAppInfoByPkgName(Context context, String pkgName) {
        AppInfoEntity appInfoEntity = null;
        if (!(context == null || UrlUtils.isEmpty(pkgName))) {
            String selection = "pkgName = ? ";
            new StringBuilder().append(TAG).append(" selection: ").append(selection);
            McsLog.debug();
            String[] selectionArgs = new String[]{pkgName};
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        appInfoLock.readLock().lock();
                        cursor = instance.query("appInfo", null, selection, selectionArgs, null, null, null);
                    } finally {
                        appInfoLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        appInfoEntity = cursorToAppInfo(cursor);
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllAppInfo", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return appInfoEntity;
    }

    /**
     * Flags a message as deleted by globalId and, if a row changed, flags its display periods too.
     * Both rows remain until deleteAllDeletedMessages purges them. Returns true only when the
     * message update touched at least one row.
     */
    public static boolean setMessageDeletedByMsgId(Context context, String msgId) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(msgId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{msgId};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        messageLock.writeLock().lock();
                        if (instance.update("message", contentValues, "globalId = ? ", selectionArgs) != 0) {
                            // Runs under messageLock's write lock and takes displayPeriodLock
                            // inside. The period update's own result is ignored, so a message with
                            // no periods still returns true.
                            setDisplayPeriodDeleted(context, msgId);
                            success = true;
                        }
                    } finally {
                        messageLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setMessageDeletedByMsgId", e);
            }
        }
        return success;
    }

    /**
     * Chooses which pending alarms (deleted = 0) should fire next. Expired alarms are collected,
     * and for those with opType 3 this also retires the linked message. It then returns a non-null
     * list: either all alarms due within the window, or, when none are due, the earliest remaining
     * alarm, or empty if none remain.
     */
    public static List queryNotAlarmedEvents(Context context) {
        List list = null;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(0)};
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.readLock().lock();
                        // Ascending start order matters: index 0 is the earliest exec time, which
                        // sets the grouping window below and is the fallback alarm.
                        cursor = instance.query("alarm", null, "deleted = ?  ", selectionArgs, null, null, "start  asc");
                    } finally {
                        alarmLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        list = new ArrayList();
                        do {
                            // cursorToAlarmEvent maps start to exec time, expired to deadline and
                            // type to opType.
                            list.add(cursorToAlarmEvent(cursor));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryNotAlarmedEvent", e);
            } finally {
                closeCursor(cursor);
            }
        }
        // Both lists are created on every call, so the caller receives an empty list rather than
        // null when nothing is pending.
        List dueAlarms = new ArrayList();
        List expiredAlarms = new ArrayList();
        if (!(list == null || list.isEmpty())) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: now = 10000 with pending alarms sorted by start. D starts at 5000 with
            // deadline 9000, A at 8000 with deadline 20000, B at 12000 and C at 16000. max =
            // max(5000, 10000) = 10000, and the loop below uses it as the window's base.
            long max = Math.max(((AlarmEventEntity) list.get(0)).getExecTime(), currentTimeMillis);
            // expired alarms are collected, overdue ones are moved 3s ahead, and
            // alarms within 3s of the earliest start are returned together
            for (AlarmEventEntity alarmEventEntity : (List<AlarmEventEntity>) list) {
                // The deadline test comes first, so an alarm past its deadline is expired even if
                // its exec time is also past. In the example, D (deadline 9000) goes to
                // expiredAlarms.
                if (currentTimeMillis > alarmEventEntity.getDeadline()) {
                    expiredAlarms.add(alarmEventEntity);
                } else if (alarmEventEntity.getExecTime() <= currentTimeMillis) {
                    // In the example, A (exec 8000) is reset to 13000 and returned. The new exec
                    // time lives only on the returned object; nothing here writes it back to the
                    // alarm table.
                    alarmEventEntity.setExecTime(3000L + currentTimeMillis);
                    dueAlarms.add(alarmEventEntity);
                } else if (alarmEventEntity.getExecTime() - max <= 3000L) {
                    dueAlarms.add(alarmEventEntity);
                }
            }
            if (expiredAlarms.size() > 0) {
                for (AlarmEventEntity alarmEventEntity2 : (List<AlarmEventEntity>) expiredAlarms) {
                    // Only expired alarms whose opType is 3 are acted on here. Expired alarms of
                    // other types are only dropped from the fallback candidates below.
                    if (alarmEventEntity2 != null && 3 == alarmEventEntity2.getOpType()) {
                        new StringBuilder("expire message alarm:").append(alarmEventEntity2);
                        McsLog.debug();
                        setAlarmDeletedByRequestCode(context, alarmEventEntity2.getReqCode());
                        // The message lookup filters on deleted = 0, so it must run before
                        // setMessageDeletedByMsgId below flags that message. Marking the alarm
                        // deleted first does not affect it, because the alarm and message tables
                        // are separate.
                        MessageEntity queryMessageByRequestCode = queryMessageByRequestCode(context, alarmEventEntity2.getReqCode());
                        if (queryMessageByRequestCode != null) {
                            new StringBuilder("expire message:").append(queryMessageByRequestCode);
                            McsLog.debug();
                            // Records status 8 for the message's globalId through McsUtils before
                            // the message row is flagged deleted.
                            McsUtils.recordMessageStatus(context, queryMessageByRequestCode.getGlobalId(), 8);
                            setMessageDeletedByMsgId(context, queryMessageByRequestCode.getGlobalId());
                        }
                    }
                }
            }
            // Fallback: if nothing is due within the window, the earliest non-expired alarm is
            // still returned. In the example without A and B, D is removed as expired and C is
            // returned.
            if (dueAlarms.isEmpty()) {
                McsLog.debug();
                if (expiredAlarms.size() > 0) {
                    McsLog.debug();
                    // The objects in expiredAlarms are the same instances taken from list, so
                    // removeAll drops exactly those before index 0 is chosen.
                    list.removeAll(expiredAlarms);
                }
                // If every pending alarm was expired, list is now empty and the method returns an
                // empty list.
                if (!(list == null || list.size() <= 0 || list.isEmpty())) {
                    new StringBuilder("add one alarm:").append(list.get(0));
                    McsLog.debug();
                    dueAlarms.add((AlarmEventEntity) list.get(0));
                }
            }
        }
        return dueAlarms;
    }

    /**
     * Lists the statistics rows whose deleted flag is 0, which are those not yet passed to
     * setStatisticsReported. Returns null when none are pending.
     */
    public static List queryAllUnReportedStatistics(Context context) {
        List list = null;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(0)};
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        statisticsLock.readLock().lock();
                        cursor = instance.query("statistics", null, "deleted = ? ", selectionArgs, null, null, null);
                    } finally {
                        statisticsLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        list = new ArrayList();
                        do {
                            StatisticsEntity statisticsEntity = new StatisticsEntity();
                            statisticsEntity.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
                            statisticsEntity.setRetryTimes(cursor.getInt(cursor.getColumnIndex("retryTimes")));
                            statisticsEntity.setPhase(cursor.getInt(cursor.getColumnIndex("phase")));
                            list.add(statisticsEntity);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllUnReportedStatisticsEntity", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * Reports whether any holiday row has the entity's date, counting rows already marked alarmed.
     * insertHoliday uses this to choose between inserting and updating.
     */
    public static boolean isHolidayExists(Context context, HolidayEntity holidayEntity) {
        boolean exists = false;
        if (context == null || holidayEntity == null) {
            return false;
        }
        Cursor cursor = null;
        String[] selectionArgs = new String[]{holidayEntity.getDate()};
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    holidayLock.readLock().lock();
                    cursor = instance.query("holiday", null, "date = ? ", selectionArgs, null, null, null);
                } finally {
                    holidayLock.readLock().unlock();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isHolidayExists", e);
        } finally {
            closeCursor(cursor);
        }
        return exists;
    }

    /**
     * Returns the first holiday row for the date that is still unalarmed (deleted = 0), or null.
     * Columns are mapped the same way as in queryAllNotAlarmedHolidays.
     */
    public static HolidayEntity queryNotAlarmedHolidayByDate(Context context, String date) {
        HolidayEntity holidayEntity = null;
        if (context != null && !UrlUtils.isEmpty(date)) {
            String[] selectionArgs = new String[]{date, String.valueOf(0)};
            Cursor cursor = null;
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        holidayLock.readLock().lock();
                        cursor = instance.query("holiday", null, "date = ? and deleted = ? ", selectionArgs, null, null, null);
                    } finally {
                        holidayLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        holidayEntity = new HolidayEntity();
                        holidayEntity.setLocalId(cursor.getInt(cursor.getColumnIndex("requestCode")));
                        holidayEntity.setDate(cursor.getString(cursor.getColumnIndex("date")));
                        holidayEntity.setSetTime(cursor.getLong(cursor.getColumnIndex("setTime")));
                        holidayEntity.setDeadline(cursor.getLong(cursor.getColumnIndex("start")));
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryNotAlarmedHolidayByDate", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return holidayEntity;
    }

    /**
     * Loads a non-deleted message by globalId through queryMessage, then attaches its display
     * periods when any exist. Returns null for a null context, an empty id or no matching row.
     */
    public static MessageEntity queryMessageByGlobalId(Context context, String globalId) {
        if (context == null || UrlUtils.isEmpty(globalId)) {
            return null;
        }
        MessageEntity queryMessage = queryMessage(context, "globalId = ? and deleted = ?", new String[]{globalId, String.valueOf(0)});
        if (queryMessage != null) {
            // The period lookup does not filter on the period rows' deleted flag, so flagged
            // periods that have not been purged are attached as well.
            List queryDisplayPeriodsByMsgId = queryDisplayPeriodsByMsgId(context, queryMessage.getGlobalId());
            if (queryDisplayPeriodsByMsgId != null) {
                new StringBuilder("displayPeriodEntities:").append(queryDisplayPeriodsByMsgId);
                McsLog.debug();
                queryMessage.setDisplayPeriods(queryDisplayPeriodsByMsgId);
            }
        }
        return queryMessage;
    }

    /**
     * Same as queryMessageByGlobalId but matches on the message's requestCode, bound as its
     * decimal string. The requestCode ties a message to its alarm in queryNotAlarmedEvents.
     */
    public static MessageEntity queryMessageByRequestCode(Context context, int i) {
        if (context == null) {
            return null;
        }
        MessageEntity queryMessage = queryMessage(context, "requestCode = ? and deleted = ?", new String[]{String.valueOf(i), String.valueOf(0)});
        if (queryMessage != null) {
            List queryDisplayPeriodsByMsgId = queryDisplayPeriodsByMsgId(context, queryMessage.getGlobalId());
            if (queryDisplayPeriodsByMsgId != null) {
                new StringBuilder("displayPeriodEntities:").append(queryDisplayPeriodsByMsgId);
                McsLog.debug();
                queryMessage.setDisplayPeriods(queryDisplayPeriodsByMsgId);
            }
        } else {
            // A miss is logged at error level with its own tag, unlike the silent miss in
            // queryMessageByGlobalId.
            McsLog.logError(" dev01 ", "queryMessageByLocalId messageEntity=null!!!");
        }
        return queryMessage;
    }

    /**
     * Statistics rows are keyed by the pair (globalId, phase). This reports whether that pair is
     * stored, whatever its deleted flag.
     */
    public static boolean isStatisticsEntityExists(Context context, StatisticsEntity statisticsEntity) {
        boolean exists = false;
        Cursor cursor = null;
        // The entity is read before the try block, so it must be non-null; a null entity throws
        // instead of returning false.
        String[] selectionArgs = new String[]{statisticsEntity.getGlobalId(), String.valueOf(statisticsEntity.getPhase())};
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    statisticsLock.readLock().lock();
                    cursor = instance.query("statistics", null, "globalId = ? and  phase = ? ", selectionArgs, null, null, null);
                } finally {
                    statisticsLock.readLock().unlock();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isStatisticsEntityExists", e);
        } finally {
            closeCursor(cursor);
        }
        return exists;
    }

    /**
     * Maps the current cursor row to a DisplayPeriodEntity holding a start and end hour and
     * minute. The deleted flag is not read. Returns null only for a null cursor.
     */
    public static DisplayPeriodEntity cursorToDisplayPeriod(Cursor cursor) {
        DisplayPeriodEntity displayPeriodEntity = null;
        if (cursor != null) {
            displayPeriodEntity = new DisplayPeriodEntity();
            displayPeriodEntity.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
            displayPeriodEntity.setStartHour(cursor.getInt(cursor.getColumnIndex("startHour")));
            displayPeriodEntity.setStartMin(cursor.getInt(cursor.getColumnIndex("startMin")));
            displayPeriodEntity.setEndHour(cursor.getInt(cursor.getColumnIndex("endHour")));
            displayPeriodEntity.setEndMin(cursor.getInt(cursor.getColumnIndex("endMin")));
        }
        return displayPeriodEntity;
    }

    /**
     * Runs an arbitrary selection on the message table and decodes only the first matching row,
     * decrypting the four text columns like cursorToMessage. The caller supplies the whole
     * selection, including any deleted filter, and must pass a non-null context. Any exception
     * yields null.
     */
    public static MessageEntity queryMessage(Context context, String selection, String[] selectionArgs) {
        MessageEntity messageEntity = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    messageLock.readLock().lock();
                    cursor = instance.query("message", null, selection, selectionArgs, null, null, null);
                } finally {
                    messageLock.readLock().unlock();
                }
                // Additional matching rows are ignored, so callers should select on a key that is
                // unique.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    MessageEntity queried = new MessageEntity();
                    queried.setRequestCode(cursor.getInt(cursor.getColumnIndex("requestCode")));
                    queried.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
                    String string = cursor.getString(cursor.getColumnIndex("rule"));
                    if (!UrlUtils.isEmpty(string)) {
                        string = McsUtils.desDecryptString(string);
                    }
                    McsLog.debug();
                    queried.setRule(string);
                    string = cursor.getString(cursor.getColumnIndex("pkgName"));
                    if (!UrlUtils.isEmpty(string)) {
                        string = McsUtils.desDecryptString(string);
                    }
                    McsLog.debug();
                    queried.setPkgName(string);
                    string = cursor.getString(cursor.getColumnIndex("title"));
                    if (!UrlUtils.isEmpty(string)) {
                        string = McsUtils.desDecryptString(string);
                    }
                    McsLog.debug();
                    queried.setTitle(string);
                    string = cursor.getString(cursor.getColumnIndex("content"));
                    if (!UrlUtils.isEmpty(string)) {
                        string = McsUtils.desDecryptString(string);
                    }
                    McsLog.debug();
                    queried.setContent(string);
                    queried.setPastTime(cursor.getLong(cursor.getColumnIndex("pastTime")));
                    queried.setStart(cursor.getLong(cursor.getColumnIndex("start")));
                    queried.setExpire(cursor.getLong(cursor.getColumnIndex("expired")));
                    queried.setStartHour(cursor.getInt(cursor.getColumnIndex("startHour")));
                    queried.setEndHour(cursor.getInt(cursor.getColumnIndex("endHour")));
                    queried.setForcedDelivery(cursor.getInt(cursor.getColumnIndex("forcedDelivery")));
                    messageEntity = queried;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "queryAmsg", e);
        } finally {
            closeCursor(cursor);
        }
        return messageEntity;
    }

    /**
     * Reports whether an alarm row exists for the entity's requestCode, in any deleted state.
     * insertAlarmEvent uses this to choose between insert and update.
     */
    public static boolean isAlarmEventExists(Context context, AlarmEventEntity alarmEventEntity) {
        String selection = "requestCode = ? ";
        new StringBuilder().append(TAG).append(" selection: ").append(selection);
        McsLog.debug();
        // The entity is dereferenced outside the try block, so it must be non-null.
        String[] selectionArgs = new String[]{String.valueOf(alarmEventEntity.getReqCode())};
        boolean exists = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    alarmLock.readLock().lock();
                    cursor = instance.query("alarm", null, selection, selectionArgs, null, null, null);
                } finally {
                    alarmLock.readLock().unlock();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isAlarmEventExists", e);
        } finally {
            closeCursor(cursor);
        }
        new StringBuilder().append(TAG).append(" isAlarmEventExists: ").append(exists);
        McsLog.debug();
        return exists;
    }

    /**
     * Purges statistics rows that setStatisticsReported has flagged (deleted = 1). Returns true
     * whenever delete returns, even if nothing was removed.
     */
    public static boolean deleteAllReportedStatistics(Context context) {
        boolean success = false;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(1)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        statisticsLock.writeLock().lock();
                        if (-1 != instance.delete("statistics", "deleted = ? ", selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        statisticsLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "deleteAllReportedStatisticsEntity", e);
            }
        }
        return success;
    }

    /**
     * Purges messages flagged deleted and then purges flagged display periods while still holding
     * the message write lock. deleteInvalidDisplayPeriods returns false when it removes nothing;
     * that result is ignored, so it does not affect this return value.
     */
    public static boolean deleteAllDeletedMessages(Context context) {
        boolean success = false;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(1)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        messageLock.writeLock().lock();
                        if (-1 != instance.delete("message", "deleted = ? ", selectionArgs)) {
                            deleteInvalidDisplayPeriods(context);
                            success = true;
                        }
                    } finally {
                        messageLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "deleteAllDeletedMessage", e);
            }
        }
        return success;
    }

    /**
     * Overwrites the holiday row for the entity's date with its localId, setTime and deadline, and
     * clears the deleted flag so the holiday counts as unalarmed again. The entity must be
     * non-null because it is read before any check.
     */
    public static boolean updateHoliday(Context context, HolidayEntity holidayEntity) {
        String[] selectionArgs = new String[]{holidayEntity.getDate()};
        ContentValues contentValues = new ContentValues();
        contentValues.put("requestCode", Integer.valueOf(holidayEntity.getLocalId()));
        contentValues.put("date", holidayEntity.getDate());
        contentValues.put("setTime", Long.valueOf(holidayEntity.getSetTime()));
        contentValues.put("start", Long.valueOf(holidayEntity.getDeadline()));
        // Resetting deleted to 0 means re-inserting an already alarmed date through insertHoliday
        // makes it pending again.
        contentValues.put("deleted", Integer.valueOf(0));
        boolean success = false;
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    holidayLock.writeLock().lock();
                    if (-1 != instance.update("holiday", contentValues, "date = ? ", selectionArgs)) {
                        success = true;
                    }
                } finally {
                    holidayLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "updateHoliday", e);
        }
        return success;
    }

    /**
     * Flags every alarm row with this requestCode as deleted, hiding it from queryNotAlarmedEvents
     * and queryAlarmByReqCodeAndType. Returns true only if at least one row changed.
     */
    public static boolean setAlarmDeletedByRequestCode(Context context, int requestCode) {
        boolean success = false;
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{String.valueOf(requestCode)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.writeLock().lock();
                        if (instance.update("alarm", contentValues, "requestCode = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        alarmLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                // Exceptions here are only reported at debug level, and the method returns false.
                new StringBuilder().append(TAG).append(" exception:").append(e.toString());
                McsLog.debug();
            }
        }
        return success;
    }

    /**
     * Adds a statistics row for (globalId, phase) with deleted = 0 unless that pair already
     * exists, in which case it returns true without writing. The entity must be non-null, because
     * isStatisticsEntityExists reads it outside its try block.
     */
    public static boolean insertStatisticsEntity(Context context, StatisticsEntity statisticsEntity) {
        boolean success = true;
        if (context == null) {
            return false;
        }
        // An existing pair, even one already flagged reported, blocks the insert, so retryTimes is
        // not refreshed here.
        if (isStatisticsEntityExists(context, statisticsEntity)) {
            McsLog.debug();
            return true;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("globalId", statisticsEntity.getGlobalId());
        contentValues.put("phase", Integer.valueOf(statisticsEntity.getPhase()));
        contentValues.put("retryTimes", Integer.valueOf(statisticsEntity.getRetryTimes()));
        contentValues.put("deleted", Integer.valueOf(0));
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (!isStorageReady() || instance == null) {
                return false;
            }
            try {
                statisticsLock.writeLock().lock();
                if (-1L == instance.insert("statistics", null, contentValues)) {
                    success = false;
                }
            } finally {
                statisticsLock.writeLock().unlock();
            }
        } catch (Exception e) {
            success = false;
            McsLog.logError(TAG, "insertStatisticsEntity", e);
        }
        return success;
    }

    /**
     * Maps the current alarm row to an entity, with start becoming exec time, expired becoming
     * deadline and type becoming opType. Unlike the other cursor mappers it has no null check, so
     * the cursor must be non-null and positioned on a row.
     */
    public static AlarmEventEntity cursorToAlarmEvent(Cursor cursor) {
        AlarmEventEntity alarmEventEntity = new AlarmEventEntity();
        alarmEventEntity.setReqCode(cursor.getInt(cursor.getColumnIndex("requestCode")));
        alarmEventEntity.setSetTime(cursor.getLong(cursor.getColumnIndex("setTime")));
        alarmEventEntity.setExecTime(cursor.getLong(cursor.getColumnIndex("start")));
        alarmEventEntity.setDeadline(cursor.getLong(cursor.getColumnIndex("expired")));
        alarmEventEntity.setOpType(cursor.getInt(cursor.getColumnIndex("type")));
        return alarmEventEntity;
    }

    /**
     * Same as setHolidayAlarmedByDate but selects the holiday by its requestCode column, which
     * holds the holiday's localId.
     */
    public static boolean setHolidayAlarmedByReqCode(Context context, int requestCode) {
        boolean success = false;
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{String.valueOf(requestCode)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        holidayLock.writeLock().lock();
                        if (instance.update("holiday", contentValues, "requestCode = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        holidayLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setHolidayAlarmedByReqCode", e);
            }
        }
        return success;
    }

    /**
     * Reports whether an appInfo row exists for the entity's package name, regardless of other
     * fields. Returns false for a null context or entity, or when storage is not ready.
     */
    public static boolean isAppInfoExists(Context context, AppInfoEntity appInfoEntity) {
        boolean exists = false;
        if (context == null || appInfoEntity == null) {
            return false;
        }
        String selection = "pkgName = ? ";
        new StringBuilder().append(TAG).append(" selection: ").append(selection);
        McsLog.debug();
        String[] selectionArgs = new String[]{appInfoEntity.getPkgName()};
        Cursor cursor = null;
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    appInfoLock.readLock().lock();
                    cursor = instance.query("appInfo", null, selection, selectionArgs, null, null, null);
                } finally {
                    appInfoLock.readLock().unlock();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isAppInfoExists", e);
        } finally {
            closeCursor(cursor);
        }
        new StringBuilder().append(TAG).append(" isAppInfoExists: ").append(exists);
        McsLog.debug();
        return exists;
    }

    /**
     * Flags the statistics row for (globalId, phase) as reported by setting deleted to 1. It then
     * leaves queryAllUnReportedStatistics and is removed by deleteAllReportedStatistics. Returns
     * true only if a row changed.
     */
    public static boolean setStatisticsReported(Context context, String globalId, int phase) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(globalId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{globalId, String.valueOf(phase)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        statisticsLock.writeLock().lock();
                        if (instance.update("statistics", contentValues, "globalId = ? and  phase = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        statisticsLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setStatisticsEntityReported", e);
            }
        }
        return success;
    }

    /**
     * Rewrites the setTime, start, expired and type columns of the alarm row with the entity's
     * requestCode, and clears its deleted flag. Success only means update returned, even if no row
     * had that requestCode.
     */
    public static boolean updateAlarmEvent(Context context, AlarmEventEntity alarmEventEntity) {
        boolean success = false;
        if (context != null && alarmEventEntity != null) {
            String[] selectionArgs = new String[]{String.valueOf(alarmEventEntity.getReqCode())};
            ContentValues contentValues = new ContentValues();
            contentValues.put("setTime", Long.valueOf(alarmEventEntity.getSetTime()));
            contentValues.put("start", Long.valueOf(alarmEventEntity.getExecTime()));
            contentValues.put("expired", Long.valueOf(alarmEventEntity.getDeadline()));
            contentValues.put("type", Integer.valueOf(alarmEventEntity.getOpType()));
            // Clearing deleted revives an alarm flagged by setAlarmDeletedByRequestCode, so
            // re-registering an alarm through insertAlarmEvent makes it pending again.
            contentValues.put("deleted", Integer.valueOf(0));
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.writeLock().lock();
                        if (-1 != instance.update("alarm", contentValues, "requestCode = ?", selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        alarmLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "updateAlarmEvent", e);
            }
        }
        return success;
    }

    /**
     * expLog rows are keyed by the pair (expId, expDes). This reports whether that pair exists; an
     * entity with a null expDes binds null here.
     */
    public static boolean isExpLogExists(Context context, ExpLogEntity expLogEntity) {
        boolean exists = false;
        if (context == null || expLogEntity == null) {
            return false;
        }
        String selection = "expId = ? and expDes = ? ";
        new StringBuilder().append(TAG).append(" selection: ").append(selection);
        McsLog.debug();
        String[] selectionArgs = new String[]{String.valueOf(expLogEntity.getExpId()), expLogEntity.getExpDes()};
        Cursor cursor = null;
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    expLogLock.readLock().lock();
                    cursor = instance.query("expLog", null, selection, selectionArgs, null, null, null);
                } finally {
                    expLogLock.readLock().unlock();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "isExpLogExists", e);
        } finally {
            closeCursor(cursor);
        }
        new StringBuilder().append(TAG).append(" isExpLogExists: ").append(exists);
        McsLog.debug();
        return exists;
    }

    /**
     * Upsert keyed by date: an existing date, alarmed or not, goes through updateHoliday.
     * Otherwise a new row is inserted with deleted = 0. Returns false for null inputs, unready
     * storage or a failed insert.
     */
    public static boolean insertHoliday(Context context, HolidayEntity holidayEntity) {
        boolean success = false;
        if (context == null || holidayEntity == null) {
            return false;
        }
        if (isHolidayExists(context, holidayEntity)) {
            success = updateHoliday(context, holidayEntity);
            McsLog.debug();
            return success;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("requestCode", Integer.valueOf(holidayEntity.getLocalId()));
        contentValues.put("date", holidayEntity.getDate());
        contentValues.put("setTime", Long.valueOf(holidayEntity.getSetTime()));
        contentValues.put("start", Long.valueOf(holidayEntity.getDeadline()));
        contentValues.put("deleted", Integer.valueOf(0));
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    holidayLock.writeLock().lock();
                    if (-1L != instance.insert("holiday", null, contentValues)) {
                        success = true;
                    }
                } finally {
                    holidayLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "insertHoliday", e);
        }
        return success;
    }

    /**
     * Upsert of an appInfo row keyed by package name that always stores hasActivated = 1, whatever
     * the entity says. An existing row is updated and needs at least one changed row to succeed;
     * otherwise a new row is inserted. The entity must be non-null because its fields are read
     * first.
     */
    public static boolean insertOrUpdateAppInfo(Context context, AppInfoEntity appInfoEntity) {
        boolean success = false;
        if (context != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pkgName", appInfoEntity.getPkgName());
            contentValues.put("appVersionCode", Integer.valueOf(appInfoEntity.getAppVersionCode()));
            contentValues.put("appVersionName", appInfoEntity.getAppVersionName());
            contentValues.put("sdkVersion", Integer.valueOf(appInfoEntity.getSdkVersion()));
            if (appInfoEntity.isHostApp()) {
                contentValues.put("isHostApp", Integer.valueOf(1));
            } else {
                contentValues.put("isHostApp", Integer.valueOf(0));
            }
            // The entity's own hasActivated is ignored here, unlike appInfoToContentValues, which
            // copies it.
            contentValues.put("hasActivated", Integer.valueOf(1));
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            // The existence check and the write take the lock separately, so another thread may
            // insert or delete the same package in between.
            if (isAppInfoExists(context, appInfoEntity) || instance == null) {
                String[] selectionArgs = new String[]{appInfoEntity.getPkgName()};
                try {
                    if (isStorageReady()) {
                        try {
                            appInfoLock.writeLock().lock();
                            // Success requires at least one updated row, while updateAppInfo
                            // accepts a zero-row update.
                            if (instance.update("appInfo", contentValues, "pkgName = ? ", selectionArgs) != 0) {
                                success = true;
                            }
                        } finally {
                            appInfoLock.writeLock().unlock();
                        }
                    }
                } catch (Exception e) {
                    McsLog.logError(TAG, "setAppInfoActivated", e);
                }
            } else {
                new StringBuilder("insert appInfo: ").append(appInfoEntity);
                McsLog.debug();
                try {
                    if (isStorageReady()) {
                        try {
                            appInfoLock.writeLock().lock();
                            if (-1L != instance.insert("appInfo", null, contentValues)) {
                                success = true;
                            }
                        } finally {
                            appInfoLock.writeLock().unlock();
                        }
                    }
                } catch (Exception e2) {
                    McsLog.logError(TAG, "setAppInfoActivated", e2);
                }
            }
        }
        return success;
    }

    /**
     * Returns the first expLog row for (expId, expDes), converted by cursorToExpLog, or null. An
     * empty expDes returns null without querying.
     */
    public static ExpLogEntity queryExpLogByIdAndDes(Context context, int expId, String expDes) {
        Cursor cursor = null;
        ExpLogEntity expLogEntity = null;
        if (!(context == null || UrlUtils.isEmpty(expDes))) {
            String selection = "expId = ? and expDes = ? ";
            new StringBuilder().append(TAG).append(" selection: ").append(selection);
            McsLog.debug();
            String[] selectionArgs = new String[]{String.valueOf(expId), expDes};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        expLogLock.readLock().lock();
                        cursor = instance.query("expLog", null, selection, selectionArgs, null, null, null);
                    } finally {
                        expLogLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        expLogEntity = cursorToExpLog(cursor);
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryAllExpLog", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return expLogEntity;
    }

    /**
     * Upsert keyed by requestCode. A new alarm is inserted with deleted = 0. An existing one, even
     * a flagged one, is handed to updateAlarmEvent, which also resets deleted to 0. The entity
     * must be non-null.
     */
    public static boolean insertAlarmEvent(Context context, AlarmEventEntity alarmEventEntity) {
        boolean success = false;
        if (context == null) {
            return false;
        }
        if (!isAlarmEventExists(context, alarmEventEntity)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("requestCode", Integer.valueOf(alarmEventEntity.getReqCode()));
            contentValues.put("setTime", Long.valueOf(alarmEventEntity.getSetTime()));
            contentValues.put("start", Long.valueOf(alarmEventEntity.getExecTime()));
            contentValues.put("expired", Long.valueOf(alarmEventEntity.getDeadline()));
            contentValues.put("type", Integer.valueOf(alarmEventEntity.getOpType()));
            contentValues.put("deleted", Integer.valueOf(0));
            new StringBuilder("insert alarm: ").append(context.getPackageName());
            McsLog.debug();
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.writeLock().lock();
                        if (-1L != instance.insert("alarm", null, contentValues)) {
                            success = true;
                        }
                    } finally {
                        alarmLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "insertAlarmEvent", e);
            }
        } else {
            success = updateAlarmEvent(context, alarmEventEntity);
            McsLog.debug();
        }
        return success;
    }

    /**
     * Rewrites the count, and any non-empty text, of the expLog row matching (expId, expDes).
     * Because expLogToContentValues drops empty strings, a blank expBody leaves the stored body as
     * it was. Success only means update returned.
     */
    public static boolean updateExpLog(Context context, ExpLogEntity expLogEntity) {
        boolean success = false;
        if (context == null || expLogEntity == null) {
            return false;
        }
        String[] selectionArgs = new String[]{String.valueOf(expLogEntity.getExpId()), expLogEntity.getExpDes()};
        ContentValues expLogToContentValues = expLogToContentValues(expLogEntity);
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    expLogLock.writeLock().lock();
                    if (-1 != instance.update("expLog", expLogToContentValues, "expId = ? and expDes = ? ", selectionArgs)) {
                        success = true;
                    }
                } finally {
                    expLogLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "updateExpLog", e);
        }
        return success;
    }

    /**
     * Fetches the first still-pending alarm (deleted = 0) with both the given requestCode and
     * type, or null. All three arguments are bound as strings.
     */
    public static AlarmEventEntity queryAlarmByReqCodeAndType(Context context, int requestCode, int type) {
        Cursor cursor = null;
        AlarmEventEntity alarmEventEntity = null;
        if (context != null) {
            String[] selectionArgs = new String[]{String.valueOf(requestCode), String.valueOf(type), String.valueOf(0)};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        alarmLock.readLock().lock();
                        cursor = instance.query("alarm", null, "requestCode = ? and type = ? and deleted = ? ", selectionArgs, null, null, null);
                    } finally {
                        alarmLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        alarmEventEntity = cursorToAlarmEvent(cursor);
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryNotAlarmedEventByReqCodeAndOpType", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return alarmEventEntity;
    }

    /**
     * Removes the expLog rows for (expId, expDes). Returns true whenever delete completes, even
     * when no row matched; an empty expDes returns false without touching the database.
     */
    public static boolean deleteExpLogByIdAndDes(Context context, int expId, String expDes) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(expDes)) {
            String selection = "expId = ? and expDes = ? ";
            new StringBuilder().append(TAG).append(" selection: ").append(selection);
            McsLog.debug();
            String[] selectionArgs = new String[]{String.valueOf(expId), expDes};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        expLogLock.writeLock().lock();
                        if (-1 != instance.delete("expLog", selection, selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        expLogLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setExpLogCountZeroById", e);
            }
        }
        return success;
    }

    /**
     * Builds the appInfo column values; booleans are stored as 1 or 0. Returns null for a null
     * entity.
     */
    public static ContentValues appInfoToContentValues(AppInfoEntity appInfoEntity, boolean includeActivated) {
        if (appInfoEntity == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("pkgName", appInfoEntity.getPkgName());
        contentValues.put("appVersionCode", Integer.valueOf(appInfoEntity.getAppVersionCode()));
        contentValues.put("appVersionName", appInfoEntity.getAppVersionName());
        contentValues.put("sdkVersion", Integer.valueOf(appInfoEntity.getSdkVersion()));
        // When includeActivated is false, hasActivated is left out entirely, so an update made
        // with these values keeps the stored flag.
        if (includeActivated) {
            if (appInfoEntity.getHasActivated()) {
                contentValues.put("hasActivated", Integer.valueOf(1));
            } else {
                contentValues.put("hasActivated", Integer.valueOf(0));
            }
        }
        if (appInfoEntity.isHostApp()) {
            contentValues.put("isHostApp", Integer.valueOf(1));
        } else {
            contentValues.put("isHostApp", Integer.valueOf(0));
        }
        return contentValues;
    }

    /**
     * Upsert keyed by package name. An existing package is updated through updateAppInfo with
     * hasActivated included; otherwise every column, including the entity's hasActivated, is
     * inserted. Returns false for null inputs or unready storage.
     */
    public static boolean insertAppInfo(Context context, AppInfoEntity appInfoEntity) {
        boolean success = false;
        if (context == null || appInfoEntity == null) {
            return false;
        }
        if (isAppInfoExists(context, appInfoEntity)) {
            success = updateAppInfo(context, appInfoEntity, true);
            McsLog.debug();
            return success;
        }
        ContentValues contentValues = appInfoToContentValues(appInfoEntity, true);
        new StringBuilder("insert appInfo: ").append(appInfoEntity);
        McsLog.debug();
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    appInfoLock.writeLock().lock();
                    if (-1L != instance.insert("appInfo", null, contentValues)) {
                        success = true;
                    }
                } finally {
                    appInfoLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "insertAppInfo", e);
        }
        return success;
    }

    /**
     * Overwrites the appInfo row for the entity's package name, writing hasActivated only when
     * includeActivated is true. Returns true whenever update returns, including when no such
     * package is stored.
     */
    public static boolean updateAppInfo(Context context, AppInfoEntity appInfoEntity, boolean includeActivated) {
        boolean success = false;
        if (context == null || appInfoEntity == null) {
            return false;
        }
        String[] selectionArgs = new String[]{appInfoEntity.getPkgName()};
        ContentValues contentValues = appInfoToContentValues(appInfoEntity, includeActivated);
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    appInfoLock.writeLock().lock();
                    if (-1 != instance.update("appInfo", contentValues, "pkgName = ?", selectionArgs)) {
                        success = true;
                    }
                } finally {
                    appInfoLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "updateAppInfo", e);
        }
        return success;
    }

    /**
     * Converts an expLog entity to column values; returns null for a null entity. expDes and
     * expBody are added only when non-empty, and cursorToExpLog reads absent text back as an empty
     * string.
     */
    public static ContentValues expLogToContentValues(ExpLogEntity expLogEntity) {
        if (expLogEntity == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("expId", Integer.valueOf(expLogEntity.getExpId()));
        contentValues.put("expCount", Integer.valueOf(expLogEntity.getExpCount()));
        String value = expLogEntity.getExpDes();
        if (!UrlUtils.isEmpty(value)) {
            contentValues.put("expDes", value);
        }
        value = expLogEntity.getExpBody();
        if (!UrlUtils.isEmpty(value)) {
            contentValues.put("expBody", value);
        }
        return contentValues;
    }

    /**
     * Inserts an expLog row without checking for an existing (expId, expDes) pair. Callers that
     * need one row per pair check with isExpLogExists first and use updateExpLog. Returns true
     * only when insert does not return -1.
     */
    public static boolean insertExpLog(Context context, ExpLogEntity expLogEntity) {
        boolean success = false;
        if (context == null) {
            return false;
        }
        ContentValues expLogToContentValues = expLogToContentValues(expLogEntity);
        new StringBuilder("insert expLog: ").append(expLogEntity);
        McsLog.debug();
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    expLogLock.writeLock().lock();
                    if (-1L != instance.insert("expLog", null, expLogToContentValues)) {
                        success = true;
                    }
                } finally {
                    expLogLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "insertExpLog", e);
        }
        return success;
    }

    /**
     * Sets expCount to 0 for the rows matching (expId, expDes), which removes them from
     * queryValidExpLogs while keeping them in the table. An empty expDes returns false.
     */
    public static boolean setExpLogCountZero(Context context, int expId, String expDes) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(expDes)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("expCount", Integer.valueOf(0));
            String selection = "expId = ? and expDes = ? ";
            new StringBuilder().append(TAG).append(" selection: ").append(selection);
            McsLog.debug();
            String[] selectionArgs = new String[]{String.valueOf(expId), expDes};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        expLogLock.writeLock().lock();
                        if (-1 != instance.update("expLog", contentValues, selection, selectionArgs)) {
                            success = true;
                        }
                    } finally {
                        expLogLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setExpLogCountZeroById", e);
            }
        }
        return success;
    }

    /**
     * Builds the displayPeriod column values with deleted = 0; returns null for a null entity. The
     * globalId links each period to its message row.
     */
    public static ContentValues displayPeriodToContentValues(DisplayPeriodEntity displayPeriodEntity) {
        if (displayPeriodEntity == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("globalId", displayPeriodEntity.getGlobalId());
        contentValues.put("startHour", Integer.valueOf(displayPeriodEntity.getStartHour()));
        contentValues.put("startMin", Integer.valueOf(displayPeriodEntity.getStartMin()));
        contentValues.put("endHour", Integer.valueOf(displayPeriodEntity.getEndHour()));
        contentValues.put("endMin", Integer.valueOf(displayPeriodEntity.getEndMin()));
        contentValues.put("deleted", Integer.valueOf(0));
        return contentValues;
    }

    /**
     * Inserts one display-period row without any duplicate check, so calling it twice for the same
     * period stores two rows. insertMessage calls it while holding messageLock.
     */
    public static boolean insertDisplayPeriod(Context context, DisplayPeriodEntity displayPeriodEntity) {
        boolean success = false;
        if (context == null || displayPeriodEntity == null) {
            return false;
        }
        ContentValues contentValues = displayPeriodToContentValues(displayPeriodEntity);
        new StringBuilder("insert display period: ").append(displayPeriodEntity);
        McsLog.debug();
        try {
            SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
            if (isStorageReady() && instance != null) {
                try {
                    displayPeriodLock.writeLock().lock();
                    if (-1L != instance.insert("displayPeriod", null, contentValues)) {
                        success = true;
                    }
                } finally {
                    displayPeriodLock.writeLock().unlock();
                }
            }
        } catch (Exception e) {
            McsLog.logError(TAG, "insertDisplayPeriod", e);
        }
        return success;
    }

    /**
     * Fills the message columns other than globalId into contentValues, and always sets deleted to
     * 0. The four text fields rule, pkgName, title and content are passed through
     * McsUtils.desEncryptString when non-empty; empty or null values are stored as given, matching
     * the decrypt-on-read paths.
     */
    public static void putMessageValues(MessageEntity messageEntity, ContentValues contentValues) {
        contentValues.put("requestCode", Integer.valueOf(messageEntity.getRequestCode()));
        String rule = messageEntity.getRule();
        if (!UrlUtils.isEmpty(rule)) {
            rule = McsUtils.desEncryptString(rule);
        }
        contentValues.put("rule", rule);
        rule = messageEntity.getPkgName();
        if (!UrlUtils.isEmpty(rule)) {
            rule = McsUtils.desEncryptString(rule);
        }
        contentValues.put("pkgName", rule);
        rule = messageEntity.getTitle();
        if (!UrlUtils.isEmpty(rule)) {
            rule = McsUtils.desEncryptString(rule);
        }
        contentValues.put("title", rule);
        rule = messageEntity.getContent();
        if (!UrlUtils.isEmpty(rule)) {
            rule = McsUtils.desEncryptString(rule);
        }
        contentValues.put("content", rule);
        contentValues.put("pastTime", Long.valueOf(messageEntity.getPastTime()));
        contentValues.put("start", Long.valueOf(messageEntity.getStart()));
        contentValues.put("expired", Long.valueOf(messageEntity.getExpire()));
        contentValues.put("startHour", Integer.valueOf(messageEntity.getStartHour()));
        contentValues.put("endHour", Integer.valueOf(messageEntity.getEndHour()));
        contentValues.put("forcedDelivery", Integer.valueOf(messageEntity.getForcedDelivery()));
        contentValues.put("deleted", Integer.valueOf(0));
    }

    /**
     * Builds a MessageEntity from the current row, decrypting the four text columns that
     * putMessageValues encrypts. The cursor must be non-null and on a row; display periods are not
     * loaded.
     */
    public static MessageEntity cursorToMessage(Cursor cursor) {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setRequestCode(cursor.getInt(cursor.getColumnIndex("requestCode")));
        messageEntity.setGlobalId(cursor.getString(cursor.getColumnIndex("globalId")));
        String string = cursor.getString(cursor.getColumnIndex("rule"));
        if (!UrlUtils.isEmpty(string)) {
            string = McsUtils.desDecryptString(string);
        }
        McsLog.debug();
        messageEntity.setRule(string);
        String string2 = cursor.getString(cursor.getColumnIndex("pkgName"));
        if (!UrlUtils.isEmpty(string2)) {
            string2 = McsUtils.desDecryptString(string2);
        }
        McsLog.debug();
        messageEntity.setPkgName(string2);
        string2 = cursor.getString(cursor.getColumnIndex("title"));
        if (!UrlUtils.isEmpty(string2)) {
            string2 = McsUtils.desDecryptString(string2);
        }
        McsLog.debug();
        messageEntity.setTitle(string2);
        string2 = cursor.getString(cursor.getColumnIndex("content"));
        if (!UrlUtils.isEmpty(string2)) {
            string2 = McsUtils.desDecryptString(string2);
        }
        McsLog.debug();
        messageEntity.setContent(string2);
        messageEntity.setPastTime(cursor.getLong(cursor.getColumnIndex("pastTime")));
        messageEntity.setStart(cursor.getLong(cursor.getColumnIndex("start")));
        messageEntity.setExpire(cursor.getLong(cursor.getColumnIndex("expired")));
        messageEntity.setStartHour(cursor.getInt(cursor.getColumnIndex("startHour")));
        messageEntity.setEndHour(cursor.getInt(cursor.getColumnIndex("endHour")));
        messageEntity.setForcedDelivery(cursor.getInt(cursor.getColumnIndex("forcedDelivery")));
        return messageEntity;
    }

    /**
     * Maps the current expLog row to an entity, turning a null or empty expDes or expBody into an
     * empty string, so callers never see null text. Returns null only for a null cursor.
     */
    public static ExpLogEntity cursorToExpLog(Cursor cursor) {
        ExpLogEntity expLogEntity = null;
        if (cursor != null) {
            expLogEntity = new ExpLogEntity();
            expLogEntity.setExpId(cursor.getInt(cursor.getColumnIndex("expId")));
            expLogEntity.setExpCount(cursor.getInt(cursor.getColumnIndex("expCount")));
            String string = cursor.getString(cursor.getColumnIndex("expDes"));
            if (!UrlUtils.isEmpty(string)) {
                expLogEntity.setExpDes(string);
            } else {
                expLogEntity.setExpDes("");
            }
            string = cursor.getString(cursor.getColumnIndex("expBody"));
            if (!UrlUtils.isEmpty(string)) {
                expLogEntity.setExpBody(string);
            } else {
                expLogEntity.setExpBody("");
            }
        }
        return expLogEntity;
    }

    /**
     * Returns the display periods stored for a message's globalId, sorted by startHour ascending,
     * including rows flagged deleted. Returns null when there are none, so callers must treat null
     * as an empty list.
     */
    public static List queryDisplayPeriodsByMsgId(Context context, String msgId) {
        Cursor cursor = null;
        List list = null;
        if (context != null) {
            String[] selectionArgs = new String[]{msgId};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        displayPeriodLock.readLock().lock();
                        cursor = instance.query("displayPeriod", null, "globalId = ? ", selectionArgs, null, null, "startHour  asc");
                    } finally {
                        displayPeriodLock.readLock().unlock();
                    }
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        list = new ArrayList();
                        do {
                            DisplayPeriodEntity displayPeriodEntity = cursorToDisplayPeriod(cursor);
                            if (displayPeriodEntity != null) {
                                list.add(displayPeriodEntity);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "queryDisplayPeriodByMsgId", e);
            } finally {
                closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * Flags every display-period row of the message as deleted, for later removal by
     * deleteInvalidDisplayPeriods. Returns true only when at least one row changed.
     */
    public static boolean setDisplayPeriodDeleted(Context context, String msgId) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(msgId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("deleted", Integer.valueOf(1));
            String[] selectionArgs = new String[]{msgId};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        displayPeriodLock.writeLock().lock();
                        if (instance.update("displayPeriod", contentValues, "globalId = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        displayPeriodLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "setDisplayPeriodDeleted", e);
            }
        }
        return success;
    }

    /**
     * Removes the appInfo row for a package name. Returns true only if a row was actually deleted,
     * and false for an empty name, unready storage or an exception.
     */
    public static boolean deleteAppInfoByPkgName(Context context, String pkgName) {
        boolean success = false;
        if (context != null && !UrlUtils.isEmpty(pkgName)) {
            String[] selectionArgs = new String[]{pkgName};
            try {
                SQLiteDatabase instance = McsDatabaseHelper.getInstance(context);
                if (isStorageReady() && instance != null) {
                    try {
                        appInfoLock.writeLock().lock();
                        if (instance.delete("appInfo", "pkgName = ? ", selectionArgs) != 0) {
                            success = true;
                        }
                    } finally {
                        appInfoLock.writeLock().unlock();
                    }
                }
            } catch (Exception e) {
                McsLog.logError(TAG, "deleteAppInfoByPkgName", e);
            }
        }
        return success;
    }
}
