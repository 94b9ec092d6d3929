/*
 * Stores and reads the news app's local SQLite data: compressed article content, thumb and vote
 * state, comment and reply likes, reading history, queued network operations and a timed webview
 * response cache. Every operation first obtains a lazily opened, statically cached database handle
 * through openReadableDatabase or openWritableDatabase, and those require init to have set the
 * application context. Most methods catch and log SQLite or I/O failures and return an empty, null
 * or default result instead of throwing. The like checks keep a one-key in-memory cache in static
 * fields, and every write to the matching table clears that cache. History rows are written by
 * saveCardToTable and turned back into Card subclasses by readCard and createCardByType.
 */
package com.wellatro.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import unnamed.KeyboardUtils;
import unnamed.AppConfig;
import unnamed.DataRecord;
import unnamed.TimedKeyValue;
import unnamed.DateUtils;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.DocContentRecord;
import unnamed.LollipopNewsDatabaseHelper;
import unnamed.NewsDatabaseHelper;

public class HipuDBUtil {

    public static final String logTag = "HipuDBUtil";
    /**
     * Both handles are opened on first use and then reused by every later call; if opening fails
     * they stay null, so the next call tries again.
     */
    public static SQLiteDatabase writableDatabase;
    public static SQLiteDatabase readableDatabase;
    /**
     * Set only by init; ensureStarted throws while it is null, so init must run before any
     * database access.
     */
    public static Context appContext;

    /**
     * Guard used by both open methods so a missing context fails loudly instead of reaching the
     * helper constructors with null.
     */
    public static void ensureStarted(){
        if (appContext == null)
            throw new IllegalStateException("Application is null, Have to call start first");
    }

    /**
     * Returns the cached readable handle, or null if opening threw a SQLiteException; callers are
     * expected to check for null before querying.
     */
    public static SQLiteDatabase openReadableDatabase(){
        ensureStarted();
        if (readableDatabase == null) {
            try {
                // API 21 and later get the Lollipop helper, older versions the plain helper; each
                // open builds a fresh helper instance.
                if (Build.VERSION.SDK_INT >= 21) {
                    readableDatabase = new LollipopNewsDatabaseHelper(appContext).getReadableDatabase();
                } else {
                    readableDatabase = new NewsDatabaseHelper(appContext).getReadableDatabase();
                }
            } catch (SQLiteException e) {
                LogUtil2.logError(logTag, String.valueOf(e.getMessage()));
            }
        }
        return readableDatabase;
    }

    /**
     * Same lazy open as the readable variant, but cached in writableDatabase, so readers and
     * writers hold handles from separate helper instances.
     */
    public static SQLiteDatabase openWritableDatabase(){
        ensureStarted();
        if (writableDatabase == null) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    writableDatabase = new LollipopNewsDatabaseHelper(appContext).getWritableDatabase();
                } else {
                    writableDatabase = new NewsDatabaseHelper(appContext).getWritableDatabase();
                }
            } catch (SQLiteException e) {
                LogUtil2.logError(logTag, String.valueOf(e.getMessage()));
            }
        }
        return writableDatabase;
    }

    /**
     * Must run before any other method here, since ensureStarted rejects calls while the context
     * is unset.
     */
    public static void init(){
        appContext = AppConfig.getInstance().getContext();
    }

    /**
     * Caps doc_content by _id, so rows with higher _id values are the ones kept.
     */
    public static void trimDocContent() {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        try {
            // The subquery picks the 5000th newest _id and everything up to and including it is
            // deleted: with ids 1 to 6000 it returns 1001, leaving 4999 rows; with fewer than 5000
            // rows it yields NULL and nothing is deleted.
            String sql = "DELETE FROM doc_content WHERE _id <= ( SELECT _id FROM doc_content ORDER BY _id DESC  LIMIT 1 OFFSET 4999)";
            local.execSQL(sql);
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * The early null check skips all three trims when the database cannot be opened; each trim
     * also reopens and checks the handle itself.
     */
    public static void trimAllTables(){
        SQLiteDatabase local = openWritableDatabase();
        if (local==null) return;
        trimDocContent();
        trimDocMeta();
        trimHistoryDocs();
    }

    /**
     * Same trimming pattern as doc_content, applied to the thumb table with a smaller cap.
     */
    public static void trimDocMeta() {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        try {
            // OFFSET 1999 selects the 2000th newest _id; deleting at and below it keeps the 1999
            // newest rows, and fewer than 2000 rows deletes nothing.
            String sql = "DELETE FROM doc_meta WHERE _id <= ( SELECT _id FROM doc_meta ORDER BY _id DESC  LIMIT 1 OFFSET 1999)";
            local.execSQL(sql);
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Returns null for an empty id, a missing database, a missing row, a null blob or a
     * decompression error; otherwise the decoded text of the stored web_content.
     */
    public static String loadWebContent(String id) {
        if(TextUtils.isEmpty(id)) return null;
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null) return null;

        Cursor mCursor = null;
        try {
            mCursor = local.query("doc_content", new String[] { "web_content" }, "docid= ?",
                    new String[] { id }, null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                String result = null;
                GZIPInputStream stream = null;
                ByteArrayOutputStream bos = null;
                try {
                    // The column holds a gzip stream, which is inflated in 2048-byte chunks into
                    // bos before any decoding.
                    byte[] webContentByte = mCursor.getBlob(0);
                    if (webContentByte != null) {
                        ByteArrayInputStream bis = new ByteArrayInputStream(webContentByte);
                        stream = new GZIPInputStream(bis);
                        bos = new ByteArrayOutputStream();
                        byte[] buf = new byte[2048];
                        int count;
                        while ((count = stream.read(buf)) != -1) {
                            bos.write(buf, 0, count);
                        }
                        bos.flush();
                        byte[] resultByte = bos.toByteArray();
                        // UTF-8 is tried first; undecodable byte sequences come out as the
                        // replacement character U+FFFD, which the loop below counts.
                        result = new String(resultByte, "UTF-8");
                        // detect encode, Detect abnormal character, and gbk encode
                        int length = result.toCharArray().length;
                        int errorCnt1 = 0;
                        // U+FFFD is the character Java substitutes for malformed input, so its
                        // count measures how badly a charset fits the bytes.
                        char unicodeSpecIdentify = 0xfffd;
                        for (int i = 0; i < length; i++) {
                            char t1 = result.toCharArray()[i];
                            if (t1 == unicodeSpecIdentify) {
                                errorCnt1++;
                            }
                        }
                        // Only when UTF-8 produced replacement characters is GBK tried, and its
                        // own replacement characters are counted with indexOf starting one past
                        // each hit.
                        if (errorCnt1 != 0) {
                            String gbkResult = new String(resultByte, "gbk");
                            int errorCnt2 = 0;
                            int errorOffset = -1;
                            while ((errorOffset = gbkResult.indexOf(unicodeSpecIdentify, errorOffset + 1)) != -1) {
                                errorCnt2++;
                            }
                            // The GBK text wins only with strictly fewer errors: UTF-8 with 3 and
                            // GBK with 0 picks GBK, while a tie of 2 and 2 keeps UTF-8.
                            if (errorCnt2 < errorCnt1) {
                                result = gbkResult;
                            }
                        }
                    }
                } catch (IOException e) {
                    LogUtils3.logException(e);
                    result = null;
                } finally {
                    KeyboardUtils.closeQuietly(stream);
                    KeyboardUtils.closeQuietly(bos);
                }
                return result;
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every queued row in table order, or an empty list when the database is unavailable
     * or the query fails; never null.
     */
    public static List<DataRecord> getPendingOperations() {
        SQLiteDatabase local = openReadableDatabase();
        List<DataRecord> operations = new ArrayList<DataRecord>();
        if (local != null) {
            Cursor mCursor = null;
            try {
                mCursor = local.query("pending_operation", new String[] { "_id", "operation", "request_url", "post_params", "date", "retry", "extension1", "extension2" }, null, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    while (!mCursor.isAfterLast()) {
                        DataRecord e = new DataRecord();
                        // Columns map onto DataRecord as _id to type, operation to name,
                        // request_url to value and post_params to extra; the date and retry values
                        // are read but not stored.
                        e.type = mCursor.getInt(0);
                        e.name = mCursor.getString(1);
                        e.value = mCursor.getString(2);
                        e.extra = mCursor.getString(3);
                        long time = mCursor.getLong(4);
                        int retry = mCursor.getInt(5);
                        operations.add(e);
                        mCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                LogUtils3.logException(e);
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return operations;
    }

    /**
     * Empties the whole history table, unlike trimHistoryDocs, which keeps the newest rows.
     */
    public static void clearHistoryDocs() {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        try {
            String sql = "delete from history_docs";
            local.execSQL(sql);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * One-entry cache for isReplyUp: the comment id whose liked reply ids are currently held in
     * replyUpIds.
     */
    public static String cachedReplyCommentId;
    public static final Collection<String> replyUpIds = new HashSet<String>();

    /**
     * Clears the cache before deleting so the next isReplyUp call reloads reply_up instead of
     * answering from the stale set.
     */
    public static void deleteReplyUp(String commentId, String reply_id) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        cachedReplyCommentId = null;
        replyUpIds.clear();
        try {
            local.delete("reply_up", "comment_id = ?" + " AND reply_id = ?", new String[] {commentId, reply_id});
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Writes compressed full JSON for each qualifying News card into doc_content inside one
     * transaction; null or empty input returns at once.
     */
    public static void saveCards(Collection<Card> cards) {
        if (cards == null || cards.isEmpty()) return;
        SQLiteDatabase local = HipuDBUtil.openWritableDatabase();
        if (local == null) return;
        local.beginTransaction();
        try {
            local.setTransactionSuccessful();
            for (Card card : cards) {
                // Only News cards are stored; display types 4 and 5 are skipped as well.
                if (!(card instanceof News)) continue;
                News c = (News) card;
                if (c.displayType == 4 || c.displayType == 5) continue;
                String where = "docid= ?";
                String[] whereVal = {c.id};
                // Existence is checked per card so an existing row is updated in place; if the
                // check fails, that card is skipped rather than written blind.
                boolean existContent = false;
                Cursor existCursor = null;
                try {
                    existCursor = local.query("doc_content", new String[]{"_id"}, where, whereVal, null, null, null);
                    if (existCursor != null) {
                        existContent = existCursor.moveToFirst();
                    }
                } catch (Exception e) {
                    LogUtils3.logException(e);
                    continue;
                } finally {
                    if (existCursor != null) {
                        existCursor.close();
                    }
                }
                ContentValues cv = new ContentValues();
                ByteArrayOutputStream bos = null;
                GZIPOutputStream gzipOut = null;
                try {
                    bos = new ByteArrayOutputStream();
                    gzipOut = new GZIPOutputStream(bos);
                    // A null fullJsonContent still yields a valid, empty gzip stream, so the blob
                    // column is always written. getBytes uses the platform default charset, which
                    // is UTF-8 on Android and matches getDocRecord's decoding.
                    if(c.fullJsonContent != null) {
                        gzipOut.write(c.fullJsonContent.getBytes());
                    }
                    gzipOut.close();
                    cv.put("full_json_content", bos.toByteArray());
                    // The offline flag is stored as 1 or 0; getDocRecord turns it back into a
                    // boolean by comparing with 1.
                    cv.put("extend1", c.mOfflineContent ? 1:0);
                    cv.put("save_time", System.currentTimeMillis());
                } catch (Exception e1) {
                    LogUtils3.logException(e1);
                    continue;
                } finally {
                    KeyboardUtils.closeQuietly(gzipOut);
                }

                if (existContent) {
                    try {
                        local.update("doc_content", cv, where, whereVal);
                        String logContent = "update content id = " + c.id;
                    } catch (Exception e2) {
                        LogUtils3.logException(e2);
                    }
                } else {
                    // docid is only needed on insert; the update path already targets the row
                    // through the where clause.
                    cv.put("docid", c.id);
                    try {
                        local.replace("doc_content", null, cv);
                        String logContent = "insert content id = " + c.id;
                    } catch (Exception e2) {
                        LogUtils3.logException(e2);
                    }
                }
            }
            local.endTransaction();
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * True only when at least one history_docs row has this docid; query errors and a missing
     * database both give false.
     */
    public static boolean isInHistory(String id){
        SQLiteDatabase local = openReadableDatabase();
        if (local==null) return false;
        Cursor existCursor = null;
        try {
            String where = "docid= ?";
            String[] whereVal = {id};
            existCursor = local.query("history_docs", new String[]{"docid"}, where, whereVal, null, null, null);
            if (existCursor != null) {
                return existCursor.moveToFirst();
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (existCursor != null)
                existCursor.close();
        }
        return false;
    }

    /**
     * Inflates the stored full JSON for id and pairs it with the offline flag and save time;
     * returns null for a null or empty id, no row, or a read failure.
     */
    @Nullable
    public static DocContentRecord getDocRecord(String id) {
        SQLiteDatabase local = openReadableDatabase();
        if (id != null && id.length() >= 1) {
            Cursor mCursor = null;
            try {
                mCursor = local.query("doc_content", new String[]{"full_json_content", "extend1", "save_time"}, "docid= ?", new String[]{id}, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    Reader reader = null;
                    try {
                        // The blob is the gzip stream written by saveCards or saveFullJsonContent,
                        // decoded here as UTF-8 text.
                        GZIPInputStream gin = new GZIPInputStream(new ByteArrayInputStream(mCursor.getBlob(0)));
                        StringBuilder builder = new StringBuilder();
                        reader = new InputStreamReader(gin, "UTF-8");
                        char[] buf = new char[2048];

                        // Reads until the reader reports -1; a zero-length read appends nothing
                        // and the loop simply continues.
                        do {
                            int e = reader.read(buf);
                            if (e > 0) {
                                builder.append(buf, 0, e);
                            }

                            if (e <= -1) {
                                break;
                            }
                        }
                        while (true);

                        String json = builder.toString();

                        // These columns are looked up by name because they are requested after
                        // full_json_content, at positions 1 and 2 of the projection.
                        int extend = mCursor.getInt(mCursor.getColumnIndex("extend1"));
                        long saveTime = mCursor.getLong(mCursor.getColumnIndex("save_time"));
                        boolean b = (extend == 1);
                        return new DocContentRecord(id, json, b, saveTime);
                    } catch (IOException e) {
                        LogUtils3.logException(e);
                    } finally {
                        KeyboardUtils.closeQuietly(reader);
                    }
                }
            } catch (Exception e) {
                LogUtils3.logException(e);
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Save full json content of card to doc_content table
     * @param docId card id
     * @param fullJsonContent full json content of the card
     * */
    public static void saveFullJsonContent(String docId, String fullJsonContent) {
        // Empty id or content stores nothing, so this method never writes an empty payload the way
        // saveCards can.
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(fullJsonContent)) return;
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        ContentValues cv = new ContentValues();

        GZIPOutputStream gzipOut = null;
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(bos);
            gzipOut.write(fullJsonContent.getBytes());
            gzipOut.close();
            cv.put("full_json_content", bos.toByteArray());
            cv.put("save_time", System.currentTimeMillis());
        } catch (Exception e1) {
            LogUtils3.logException(e1);
            return;
        } finally {
            KeyboardUtils.closeQuietly(gzipOut);
        }
        // replace either inserts a new row or, through a conflict on an existing constraint, swaps
        // it out; unlike saveCards it does not check for the row first and does not set extend1.
        cv.put("docid", docId);
        try {
            local.replace("doc_content", null, cv);
        } catch (Exception e2) {
            LogUtils3.logException(e2);
        }
    }

    /**
     * Thumb state of a document; saveThumbValue stores the ordinal, so the declaration order must
     * stay aligned with the numbers getValue maps.
     */
    public enum ThumbValue {
        NO_THUMB, THUMB_UP, THUMB_DOWN;

        /**
         * 1 maps to THUMB_UP and 2 to THUMB_DOWN; 0 and any other number, including unexpected
         * values, fall back to NO_THUMB.
         */
        public static ThumbValue getValue(int value){
            switch (value) {
                case 1:
                    return THUMB_UP;
                case 2:
                    return THUMB_DOWN;
                default:
                    return NO_THUMB;
            }
        }
    }

    /**
     * Looks up the stored thumb for a document in doc_meta, defaulting to NO_THUMB when the
     * database, the row or the query is unavailable.
     */
    public static ThumbValue getThumbValue(String docId) {
        ThumbValue ret = ThumbValue.NO_THUMB;
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null)
            return ret;
        Cursor cur = null;
        try {
            String where = "docid= ?";
            String[] whereVal = { docId };
            String[] projection = new String[] { "docid", "thumb" };
            cur = local.query("doc_meta", projection, where, whereVal, null, null, null);
            if (cur != null && !cur.isClosed()) {
                if (cur.moveToFirst() && !cur.isAfterLast()) {
                    int val = cur.getInt(1);
                    ret = ThumbValue.getValue(val);
                }
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return ret;
    }

    /**
     * The return value only reflects that docId was non-empty and a database handle was obtained,
     * not whether a row was removed.
     */
    public static boolean deleteDocContent(String docId){
        if (TextUtils.isEmpty(docId) || docId.length()<1)
            return false;
        SQLiteDatabase local = openWritableDatabase();
        if (local == null)
            return false;
        Cursor mCursor = null;
        try {
            String sql = "delete from doc_content where docid =?";
            // rawQuery does not run the statement until the cursor is filled, so moveToFirst is
            // what actually performs the delete.
            mCursor = local.rawQuery(sql, new String[] { docId });
            mCursor.moveToFirst();
        } catch (Exception e) {
            LogUtils3.logException(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return true;
    }

    /**
     * Removes every queued row with this operation name, not just one.
     */
    public static void deletePendingOperation(String operation) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null || TextUtils.isEmpty(operation)) return;
        try {
            local.delete("pending_operation", "operation = ?", new String[] { operation });
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * One-entry cache for isCommentUp: the document id whose liked comment ids are held in
     * commentUpIds.
     */
    public static String cachedCommentDocId;
    public static final Collection<String> commentUpIds = new HashSet<String>();

    /**
     * Invalidates the comment-like cache before writing so isCommentUp rereads comment_up for any
     * document.
     */
    public static void addCommentUp(String docId, String commentId) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        cachedCommentDocId = null;
        commentUpIds.clear();
        ContentValues cv = new ContentValues();
        cv.put("doc_id", docId);
        cv.put("comment_id", commentId);
        try {
            local.replace("comment_up", null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }
    /**
     * Same invalidation as addCommentUp, followed by deletion of the single doc and comment pair.
     */
    public static void removeCommentUp(String docId, String commentId) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        cachedCommentDocId = null;
        commentUpIds.clear();
        try {
            local.delete("comment_up", "doc_id = ?" + " AND comment_id = ?", new String[] { docId, commentId });
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Raises the retry counter of one queued operation, or deletes the row once the counter has
     * grown past the limit.
     */
    public static void retryPendingOperation(int id) {
        SQLiteDatabase local = HipuDBUtil.openWritableDatabase();
        if (local == null)
            return;
        Cursor mCursor = null;
        try {
            String[] projection = new String[] { "retry" };
            mCursor = local.query("pending_operation", projection, "_id=?", new String[] { String.valueOf(id) }, null,
                    null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                int count = mCursor.getInt(0);
                String logContent = "op " + id + " retry count:" + count;
                // give up on the operation once it has been retried too often
                if (count > 30) {
                    deletePendingOperationById(id);
                } else {
                    ContentValues values = new ContentValues();
                    // A row at 30 is bumped to 31 here, and the following call deletes it because
                    // 31 exceeds 30.
                    values.put("retry", count + 1);
                    local.update("pending_operation", values, "_id=?", new String[] { String.valueOf(id) });
                }
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
    }

    /**
     * Returns the stored vote_count for the document, or -1 when there is no database or no row.
     */
    public static int getTopicVoteCount(String docid) {
        int ret = -1;
        String where = "docid" + "= ?";
        String[] whereVal = { docid };
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null)
            return ret;
        Cursor cur = local.query("topic_vote",
                new String[] { "docid", "vote_value", "vote_count" }, where, whereVal,
                null, null, null);
        if (cur != null && !cur.isClosed()) {
            if (cur.moveToFirst() && !cur.isAfterLast()) {
                ret = cur.getInt(2);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return ret;
    }

    /**
     * True when any topic_vote row exists for the document, regardless of its stored value or
     * count.
     */
    public static boolean hasTopicVote(String docid) {
        boolean ret = false;
        String where = "docid" + "= ?";
        String[] whereVal = { docid };
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null) {
            return ret;
        }
        Cursor cur = local.query("topic_vote",
                new String[] { "docid", "vote_value", "vote_count" }, where, whereVal,
                null, null, null);
        if (cur != null && cur.getCount() > 0) {
            ret = true;
        }

        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return ret;
    }

    /**
     * Invalidates the reply-like cache and stores the pair, so the next isReplyUp reloads from
     * reply_up.
     */
    public static void addReplyUp(String commentId, String replyId) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        cachedReplyCommentId = null;
        replyUpIds.clear();
        ContentValues cv = new ContentValues();
        cv.put("reply_id", replyId);
        cv.put("comment_id", commentId);
        try {
            local.replace("reply_up", null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Checks a reply like, loading all liked reply ids of the comment into replyUpIds when the
     * comment differs from the cached one.
     */
    public static boolean isReplyUp(String commentId, String replyId) {
        long start = System.nanoTime();

        SQLiteDatabase local = openReadableDatabase();
        if (local == null || TextUtils.isEmpty(commentId)) {
            return false;
        }
        // Cache hit: no query is made, which relies on every add or delete of reply_up clearing
        // cachedReplyCommentId.
        if (TextUtils.equals(cachedReplyCommentId, commentId)) {
            return replyUpIds.contains(replyId);
        }
        Cursor mCursor = null;
        try {
            String where = "comment_id= ?";
            String[] whereVal = { commentId };
            mCursor = local.query("reply_up", new String[] { "comment_id", "reply_id" }, where, whereVal, null, null,
                    null);
            // The cache key is only set when the comment has at least one liked reply, so a
            // comment with none is queried again on each call.
            if (mCursor != null && mCursor.moveToFirst()) {
                cachedReplyCommentId = commentId;
                replyUpIds.clear();
                do {
                    String id = mCursor.getString(1);
                    replyUpIds.add(id);
                } while (mCursor.moveToNext());
            }
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return replyUpIds.contains(replyId);
    }

    /**
     * Keeps history ordered by createTime rather than _id.
     */
    public static void trimHistoryDocs() {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        try {
            // OFFSET 199 picks the 200th newest createTime; rows at or before it are deleted,
            // keeping 199, and any rows sharing that boundary time are deleted with it.
            String sql = "DELETE FROM history_docs WHERE createTime <= ( SELECT createTime FROM history_docs ORDER BY createTime DESC  LIMIT 1 OFFSET 199)";
            local.execSQL(sql);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Queues a request with the current time in milliseconds as its date; retry is not set here.
     */
    public static void insertPendingOperation(String operation, String request_url, String post_params) {
        SQLiteDatabase local = openWritableDatabase();
        if (local != null) {
            ContentValues cv = new ContentValues();
            cv.put("operation", operation);
            cv.put("request_url", request_url);
            cv.put("post_params", post_params);
            cv.put("date", System.currentTimeMillis());

            try {
                local.insert("pending_operation", null, cv);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    /**
     * With delete true, every earlier row with the same operation name is removed first, so only
     * the new row remains for it; with false, duplicates can accumulate.
     */
    public static void replacePendingOperation(String operation, String request_url, String post_params, boolean delete) {
        if(delete) {
            deletePendingOperation(operation);
        }
        insertPendingOperation(operation, request_url, post_params);
    }

    /**
     * Deletes by primary key; retryPendingOperation uses this when the retry limit is passed.
     */
    public static void deletePendingOperationById(int id) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        try {
            local.delete("pending_operation", "_id = ?", new String[] { String.valueOf(id) });
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Records a viewed card in history; cards without a title or of a content type that is not
     * listed are ignored.
     */
    public static void addHistoryCard(final Card card){
        if (card != null) {
            if (TextUtils.isEmpty(card.title))
                return;
            // The accepted types are the same eight that createCardByType can rebuild, so every
            // saved history row can be read back.
            if (!card.cTypeIs("news", "yesnoquestion", "listquestion",
                    "picture", "audio", "picture_gallery", "video_live", "joke"))
                return;
            HipuDBUtil.saveCardToTable(card, "history_docs");
        }
    }

    /**
     * Maps the common Card fields, plus subtype extras, into a row and writes it with replace; a
     * missing database is silently skipped.
     */
    public static void saveCardToTable(final Card card, final String tablename) {
        SQLiteDatabase local = HipuDBUtil.openWritableDatabase();
        if (local == null) return;
        ContentValues cv = new ContentValues();
        cv.put("docid", card.id);
        cv.put("title", card.title);
        cv.put("comment_count", card.commentCount);
        cv.put("date", card.date);
        cv.put("image", card.image);
        cv.put("like_count", card.likeCount);
        cv.put("is_like", card.isLike);
        cv.put("createTime", DateUtils.currentTime());
        cv.put("mediaType", card.mediaType);
        cv.put("url", card.url);
        cv.put("ctype", card.cType);
        cv.put("impId", card.impId);

        // ContentCard adds display type and source, and plus_v is only written to history_docs.
        if (card instanceof ContentCard) {
            ContentCard c = (ContentCard) card;
            cv.put("dtype", c.displayType);
            cv.put("source", c.source);
            if(TextUtils.equals(tablename, "history_docs")){
                cv.put("plus_v", c.weMediaPlusV);
            }

        }

        if(card instanceof VideoLiveCard){
            VideoLiveCard videoCard = (VideoLiveCard)card;
            cv.put("videoDuration", videoCard.videoDuration);
        }

        try {
            local.replace(tablename, null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Rebuilds a card from a history row by creating the subclass for its ctype and copying the
     * columns written by saveCardToTable; unknown types return null.
     */
    public static Card readCard(Cursor cur) {
        String cType = cur.getString(cur.getColumnIndex("ctype"));

        Card card = createCardByType(cType);
        if (card == null) {
            return null;
        }
        card.id = cur.getString(cur.getColumnIndex("docid"));
        card.title = cur.getString(cur.getColumnIndex("title"));
        card.date = cur.getString(cur.getColumnIndex("date"));
        card.image = cur.getString(cur.getColumnIndex("image"));
        card.commentCount = cur.getInt(cur.getColumnIndex("comment_count"));
        card.likeCount = cur.getInt(cur.getColumnIndex("like_count"));
        // is_like comes back as an integer column, so only 1 counts as liked.
        card.isLike = (cur.getInt(cur.getColumnIndex("is_like")) == 1);
        card.mediaType = cur.getInt(cur.getColumnIndex("mediaType"));
        card.url = cur.getString(cur.getColumnIndex("url"));
        card.cType = cur.getString(cur.getColumnIndex("ctype"));
        card.impId = cur.getString(cur.getColumnIndex("impId"));
        if (card instanceof ContentCard) {
            ContentCard c = (ContentCard) card;
            c.displayType = cur.getInt(cur.getColumnIndex("dtype"));
        }
        if(card instanceof VideoLiveCard){
            VideoLiveCard videoCard = (VideoLiveCard) card;
            videoCard.videoDuration = cur.getInt(cur.getColumnIndex("videoDuration"));
        }
        return card;
    }

    /**
     * Returns a page of history, newest first, by walking the full cursor and skipping rows until
     * startPos.
     */
    public static ArrayList<Card> getHistoryCards(int startPos, int limitsNum) {
        Cursor cursor = queryHistoryCursor("history_docs", "createTime", -1);
        ArrayList<Card> cardList = new ArrayList<Card>();
        if (cursor != null && cursor.isClosed()) return cardList;
        if (cursor != null && cursor.moveToFirst()) {
            int pos = 0;
            // With startPos 20 and limitsNum 10, rows 20 through 29 are read; rows whose type
            // cannot be rebuilt still advance pos but do not count toward the limit.
            while (!cursor.isAfterLast() && cardList.size() < limitsNum) {
                if (pos >= startPos) {
                    Card card = readCard(cursor);
                    if (card != null)
                        cardList.add(card);
                }
                cursor.moveToNext();
                pos++;
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return cardList;
    }

    /**
     * Always queries history_docs ordered by createTime; tableName is not consulted, and
     * orderColwithDesc only decides whether any ordering is applied.
     */
    public static Cursor queryHistoryCursor(String tableName, String orderColwithDesc,
                                     int orderFlag) {
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null)
            return null;
        String orderBy = null;
        // A positive orderFlag sorts oldest first, while zero or negative, as getHistoryCards
        // passes, sorts newest first.
        if (orderColwithDesc != null) {
            orderBy = "createTime";
            orderBy += (orderFlag > 0) ? " ASC" : " DESC";
        }
        return local
                .query("history_docs", new String[] { "docid", "title", "date", "source", "image", "comment_count",
                        "like_count", "is_like", "dtype", "mediaType", "url", "contentType",
                        "createTime", "mediaType", "ctype",
                        "impId", "dtype", "plus_v", "videoDuration"}, null, null,
                        null, null, orderBy);
    }

    /**
     * Stores the vote value and count for a document with replace, overwriting the existing vote
     * row when a constraint conflict occurs.
     */
    public static void saveTopicVote(String docid, int value, int count) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("docid", docid);
        cv.put("vote_value", value);
        cv.put("vote_count", count);
        try {
            local.replace("topic_vote", null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Checks a comment like using the same one-document cache scheme as isReplyUp, keyed by docId.
     */
    public static boolean isCommentUp(String docId, String commentId) {
        long start = System.nanoTime();

        SQLiteDatabase local = openReadableDatabase();
        if (local == null || TextUtils.isEmpty(docId)) {
            return false;
        }
        if (TextUtils.equals(cachedCommentDocId, docId)) {
            return commentUpIds.contains(commentId);
        }

        Cursor mCursor = null;
        try {
            String where = "doc_id= ?";
            String[] whereVal = { docId };
            mCursor = local.query("comment_up", new String[] { "comment_id", "doc_id" }, where, whereVal, null, null,
                    null);
            if (mCursor != null && mCursor.moveToFirst()) {
                cachedCommentDocId = docId;
                commentUpIds.clear();
                do {
                    String id = mCursor.getString(0);
                    commentUpIds.add(id);
                } while (mCursor.moveToNext());
            }

        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return commentUpIds.contains(commentId);
    }

    /**
     * Stores the ordinal, which getValue decodes: NO_THUMB as 0, THUMB_UP as 1, THUMB_DOWN as 2.
     */
    public static void saveThumbValue(String docId, ThumbValue value) {
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;
        ContentValues cv = new ContentValues();
        cv.put("docid", docId);
        cv.put("thumb", value.ordinal());
        try {
            local.replace("doc_meta", null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Stores a cached response keyed by url along with its timestamp, which getWebViewCache
     * compares against the TTL.
     */
    public static void saveWebViewCache(TimedKeyValue keyValue) {
        if(LogUtil2.getLogLevel() <= Log.VERBOSE){
            String logContent = "Record saved " + keyValue;
        }
        SQLiteDatabase local = openWritableDatabase();
        if (local == null) return;

        ContentValues cv = new ContentValues();
        cv.put("url", keyValue.key);
        cv.put("data", keyValue.value);
        cv.put("time", keyValue.timestamp);
        try {
            local.replace("webview_cache", null, cv);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Returns the cached entry for url only if it is newer than ttlInMillis, otherwise null.
     */
    public static TimedKeyValue getWebViewCache(@NonNull String url, long ttlInMillis) {
        SQLiteDatabase local = HipuDBUtil.openReadableDatabase();
        if (local == null) return null;
        TimedKeyValue webViewCache = null;
        Cursor cursor = null;
        try {
            // The cutoff is now minus the TTL: with now at 1,000,000 and a TTL of 60,000, only
            // rows with time above 940,000 match.
            String[] whereArgs = new String[]{url, String.valueOf(System.currentTimeMillis() - ttlInMillis)};
            cursor = local.query("webview_cache",
                    new String[] { "url", "data", "time" },
                    "url= ? AND time > ?",
                    whereArgs, null, null, null);
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    String data = cursor.getString(1);
                    long timestamp = cursor.getLong(2);
                    webViewCache = new TimedKeyValue(url, data, timestamp);
                    if(LogUtil2.getLogLevel() <= Log.VERBOSE){
                        String logContent = "Cache hit:" + webViewCache;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return webViewCache;
    }

    /**
     * exp is an absolute timestamp; rows stamped strictly earlier are deleted, and true means at
     * least one row was removed.
     */
    public static boolean deleteExpiredWebViewCache(long exp) {
        boolean ret = false;
        SQLiteDatabase local = HipuDBUtil.openWritableDatabase();
        if (local == null) return ret;
        try {
            int cnt = local.delete("webview_cache", "time<?", new String[] { String.valueOf(exp) });
            ret = cnt > 0;
            if(ret){
                LogUtil2.log(logTag, "Remove " + cnt + " outdated request cache.");
            }
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
        return ret;
    }

    /**
     * Maps a content type string to a new empty card, setting a default display type for news,
     * joke, picture and video_live; any unknown type, or null, returns null.
     */
    public static Card createCardByType(String type) {
        Card card = null;
        if (TextUtils.equals("news", type)) {
            card = new News();
            card.displayType = 1;
        } else if (TextUtils.equals("joke", type)) {
            card = new JokeCard();
            card.displayType = 10;
        } else if (TextUtils.equals("yesnoquestion", type)) {
            card = new PKCard();
        } else if (TextUtils.equals("listquestion", type)) {
            card = new TestingCard();
        } else if (TextUtils.equals("picture", type)) {
            card = new PictureCard();
            card.displayType = 6;
        } else if (TextUtils.equals("audio", type)) {
            card = new AudioCard();
        } else if (TextUtils.equals("video_live", type)) {
            card = new VideoLiveCard();
            card.displayType = 21;
        } else if (TextUtils.equals("picture_gallery", type)) {
            card = new PictureGalleryCard();
        }

        return card;
    }
}
