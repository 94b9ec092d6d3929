/*
 * Static helpers for the feedback_message table. Rows are written with replace, one at a time or
 * in a single transaction, and are read back through a cursor sorted by the date column.
 * readMessage maps a positioned cursor row to a FeedbackMessage by column index, so the order of
 * COLUMNS must match the indices it reads. Each method that opens the database returns quietly, or
 * returns null, when the database cannot be opened.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.Nullable;

import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.db.HipuDBUtil;

import java.util.List;

public final class FeedbackMessageDao {
    /**
     * Indices 0 to 7 are what readMessage reads; _id is selected last and is never read.
     */
    public static final String[] COLUMNS = {"type", "date", "image", "text", "nickname", "profile", "msgid", "userid", "_id"};

    public static void deleteAll() {
        SQLiteDatabase writableDatabase = HipuDBUtil.openWritableDatabase();
        if (writableDatabase == null) {
            return;
        }
        try {
            // A failure is logged and not thrown, so callers cannot tell whether the rows were
            // removed.
            writableDatabase.execSQL("delete from feedback_message");
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
    }

    public static FeedbackMessage getFirst() {
        Cursor queryCursor = queryCursor();
        if (queryCursor == null) {
            return null;
        }
        // An empty table makes moveToFirst return false; the cursor is then closed and null is
        // returned.
        if (queryCursor.moveToFirst()) {
            FeedbackMessage readMessage = readMessage(queryCursor);
            queryCursor.close();
            return readMessage;
        }
        queryCursor.close();
        return null;
    }

    public static FeedbackMessage getLast() {
        Cursor queryCursor = queryCursor();
        if (queryCursor == null) {
            return null;
        }
        // Gives the row that sorts last by date; like getFirst, it closes its cursor on both
        // paths.
        if (queryCursor.moveToLast()) {
            FeedbackMessage readMessage = readMessage(queryCursor);
            queryCursor.close();
            return readMessage;
        }
        queryCursor.close();
        return null;
    }

    /**
     * Returns an open cursor that the caller must close. Rows are ordered by the date column's
     * stored text, not by _id.
     */
    public static Cursor queryCursor() {
        SQLiteDatabase readableDatabase = HipuDBUtil.openReadableDatabase();
        if (readableDatabase == null) {
            return null;
        }
        return readableDatabase.query("feedback_message", COLUMNS, null, null, null, null, "date");
    }

    public static void save(FeedbackMessage feedbackMessage) {
        if (feedbackMessage == null) {
            return;
        }
        SQLiteDatabase writableDatabase = HipuDBUtil.openWritableDatabase();
        if (writableDatabase == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", Integer.valueOf(feedbackMessage.mType));
        contentValues.put("date", feedbackMessage.mDate);
        contentValues.put("image", feedbackMessage.mImage);
        contentValues.put("profile", feedbackMessage.mProfile);
        contentValues.put("text", feedbackMessage.mText);
        contentValues.put("msgid", feedbackMessage.mMessageId);
        contentValues.put("nickname", feedbackMessage.mNickname);
        contentValues.put("userid", feedbackMessage.mUserId);
        // Uses replace rather than insert, so a row that conflicts with a table constraint takes
        // the place of the old row; _id is not set here.
        writableDatabase.replace("feedback_message", null, contentValues);
    }

    public static void saveAll(List<FeedbackMessage> list) {
        // A null or empty list returns without opening the database.
        if (list != null && !list.isEmpty()) {
            SQLiteDatabase writableDatabase = HipuDBUtil.openWritableDatabase();
            if (writableDatabase == null) {
                return;
            }
            try {
                writableDatabase.beginTransaction();
                for (FeedbackMessage feedbackMessage : list) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("type", Integer.valueOf(feedbackMessage.mType));
                    contentValues.put("date", feedbackMessage.mDate);
                    contentValues.put("image", feedbackMessage.mImage);
                    contentValues.put("profile", feedbackMessage.mProfile);
                    contentValues.put("text", feedbackMessage.mText);
                    contentValues.put("msgid", feedbackMessage.mMessageId);
                    contentValues.put("nickname", feedbackMessage.mNickname);
                    contentValues.put("userid", feedbackMessage.mUserId);
                    writableDatabase.replace("feedback_message", null, contentValues);
                }
                // Reached only if every replace succeeded. A failing row, or a null element in the
                // list, jumps to the catch instead.
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtils3.logException(e);
            } finally {
                // Commits only when setTransactionSuccessful was called; otherwise every replace
                // in this batch is rolled back together.
                writableDatabase.endTransaction();
            }
        }
    }

    @Nullable
    public static FeedbackMessage readMessage(Cursor cursor) {
        // Returns null for a null or closed cursor, and for a cursor not on a row, such as a fresh
        // one before moveToFirst.
        if (cursor != null && !cursor.isClosed() && !cursor.isAfterLast() && !cursor.isBeforeFirst()) {
            FeedbackMessage feedbackMessage = new FeedbackMessage();
            feedbackMessage.mType = cursor.getInt(0);
            feedbackMessage.mDate = cursor.getString(1);
            feedbackMessage.mImage = cursor.getString(2);
            feedbackMessage.mText = cursor.getString(3);
            feedbackMessage.mNickname = cursor.getString(4);
            feedbackMessage.mProfile = cursor.getString(5);
            feedbackMessage.mMessageId = cursor.getString(6);
            feedbackMessage.mUserId = cursor.getString(7);
            return feedbackMessage;
        }
        return null;
    }
}
