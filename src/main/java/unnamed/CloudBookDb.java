/*
 * Stores the signed-in account's cloud bookshelf in a per-account SQLite table named cloudbook_
 * plus the user name, reached through one shared instance that close() discards. Writers upsert
 * rows keyed by bookid, and a status of 1 marks a row hidden. Readers query non-hidden rows newest
 * first and turn cursor rows into CloudBookInfo objects through readBookFromCursor, which also
 * adjusts file paths against files on disk. deleteStaleRecords trims hidden rows, and
 * getAccountSuffix recovers which account's table exists in the database file.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class CloudBookDb  extends DatabaseHandle {


    /**
     * Shared instance returned by getInstance; close() sets it back to null, so the next
     * getInstance call builds and opens a fresh one.
     */
    public static CloudBookDb instance;

    public CloudBookDb(){
        init();
    }

    /**
     * Double-checked creation: the unlocked test avoids locking once the instance is built, and
     * the second test inside the lock stops two threads from both constructing.
     */
    public static CloudBookDb getInstance() {
        if (instance == null)
            synchronized (CloudBookDb.class) {
                if (instance == null) {
                    instance = new CloudBookDb();
                }
            }
        return instance;
    }

    /**
     * Resolved on every call, so each query targets the account signed in at that moment; user
     * "abc" gives table cloudbook_abc.
     */
    public static String getTableName() {
        return TABLE_NAME +
                Account.getInstance().getUserName();
    }
    private static final String TABLE_NAME = "cloudbook_";//加上< 云账号 >

    private static final String KEY_ID = "_id";
    private static final String KEY_BOOKID = "bookid";
    private static final String KEY_BOOKNAME = "name";
    private static final String KEY_BOOKPATH = "path";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_UPDATETIME = "updatetime";
    private static final String KEY_LASTESTCID = "lastestcid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STATUS = "status";
    private static final String KEY_PINYIN = "pinyin";
    private static final String KEY_PINYINALL = "pinyinall";

    private static final String EXT_TXT1 = "ext_txt1";//epub标志位，0：epub;1:serialized
    private static final String EXT_TXT2 = "ext_txt2";
    private static final String EXT_TXT3 = "ext_txt3";
    private static final String EXT_TXT4 = "ext_txt4";
    private static final String EXT_TXT5 = "ext_txt5";

    /**
     * Produces the create statement for the current account's table, e.g. "create table if not
     * exists cloudbook_abc (_id integer primary key autoincrement,bookid integer
     * UNIQUE,...,ext_txt5 text);" with 16 columns.
     */
    public static String createTableSql(){
    	List<Column> columns = new ArrayList<Column>();
        columns.add(new Column(KEY_ID, "integer primary key autoincrement"));
        // The UNIQUE constraint on bookid lets the insert or replace statements below overwrite
        // the existing row for a book instead of adding a second one.
        columns.add(new Column(KEY_BOOKID, "integer UNIQUE"));
        columns.add(new Column(KEY_BOOKNAME, "text"));
        columns.add(new Column(KEY_BOOKPATH, "text"));
        columns.add(new Column(KEY_AUTHOR, "text"));
        columns.add(new Column(KEY_UPDATETIME, "text"));
        columns.add(new Column(KEY_LASTESTCID, "integer"));
        columns.add(new Column(KEY_TYPE, "text"));
        columns.add(new Column(KEY_STATUS, "text"));
        columns.add(new Column(KEY_PINYIN, "text"));
        columns.add(new Column(KEY_PINYINALL, "text"));
        columns.add(new Column(EXT_TXT1, "text"));
        columns.add(new Column(EXT_TXT2, "text"));
        columns.add(new Column(EXT_TXT3, "text"));
        columns.add(new Column(EXT_TXT4, "text"));
        columns.add(new Column(EXT_TXT5, "text"));
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(getTableName());
        sb.append(" (");
        int size = columns.size();
        for(int i = 0; i < size; i++){
            Column column = columns.get(i);
            if(column != null){
                sb.append(column.name).append(" ");
                sb.append(column.type);
                if(i != (size-1)){
                    sb.append(",");
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * Finds a table whose name matches cloudbook_% and returns the part after the prefix, e.g.
     * cloudbook_abc gives abc. Only the first matching row is used, and the result is null when no
     * such table exists or the query throws.
     */
    public String getAccountSuffix(){
        String sql = "select name from sqlite_master where name like ?";
        Cursor cursor = null;
        String result = null;
        try{
            cursor = rawQuery(sql, new String[]{"cloudbook_%"});
            if(cursor != null && cursor.moveToFirst()){
                result = cursor.getString(cursor.getColumnIndex("name"));
                result = result.substring("cloudbook_".length());
            }
        }catch (Exception e){
            LOG.E("log", e.getMessage());
        }finally {
            Util.close(cursor);
        }
        return result;
    }

    @Override
    public synchronized void close() {
    	instance = null;
		if(mDB != null) {
            mDB.close();
        }
		mDB = null;
    }

    /**
     * Among hidden rows (status 1), keeps only those carrying the newest updatetime: hidden rows
     * at 100, 200 and 200 leave the two at 200 and delete the one at 100. Rows with any other
     * status are not touched.
     */
    public void deleteStaleRecords() {
        Cursor cursor = null;
        try{
            String tableName = getTableName();
            String sql = "select max(updatetime)" +
                    " from " + tableName +
                    " where status = 1";
            cursor = rawQuery(sql,null);

            if(cursor != null && cursor.moveToFirst()){
                long maxUpdateTime = cursor.getLong(0);
                sql = "delete from " + tableName +
                        " where status = 1" +
                        " and updatetime <> " + maxUpdateTime;
                execSQL(sql);
            }
        }catch (SQLException e){
            LOG.E("log", e.getMessage());
        }finally {
            Util.close(cursor);
        }
    }

    @Override
    public Cursor execRawQuery(String sql) {
        Cursor cursor = null;
        try{
            cursor = rawQuery(sql, null);
            return cursor;
        }catch (Exception e){
            LOG.E("log", e.getMessage());
        }
        return cursor;
    }

    /**
     * Returns the largest updatetime across all rows of the account's table; time stays 0 when the
     * query throws or yields no row.
     */
    public long getLatestUpdateTime() {
        String sql = "select max(updatetime)" +
                " from " + getTableName();
        Cursor cursor = null;
        long time = 0;
        try{
            cursor = rawQuery(sql, null);
            if(cursor != null && cursor.moveToFirst()){
                time = cursor.getLong(0);
            }
        }catch (Exception e){
            LOG.E("log", e.getMessage());
        }finally {
            Util.close(cursor);
        }
        return time;
    }

    /**
     * Returns non-hidden rows, newest updatetime first; the caller owns and must close the cursor,
     * and readBooks can turn it into a list.
     */
    public Cursor queryPendingBooks(){
        String sql = "select * from " + getTableName() +
                " where status <> 1" +
                " order by " + KEY_UPDATETIME + " desc";
        return rawQuery(sql, null);
    }

    @Override
    public void init() {
        SQLiteOpenHelper helper = new CloudDbHelper();
        try {
            mDB = helper.getWritableDatabase();
        } catch (Throwable t) {
        }
    }

    @Override
    public synchronized void open() {
        if (!isOpen()) {
            init();
        }
    }

    /**
     * True when sqlite_master lists a table with exactly this name; false when it is absent or the
     * query throws.
     */
    public boolean hasTable(String tableName){
        String sql = "select * from sqlite_master where type=? and name=?";
        Cursor cursor = null;
        try{
            cursor = rawQuery(sql, new String[]{"table", tableName});
            if (cursor != null) {
                return cursor.moveToFirst();
            }
        }catch (Exception e){
            LOG.E("log", e.getMessage());
        }finally {
            Util.close(cursor);
        }
        return false;
    }

    /**
     * Appends the fixed suffix to the account part, e.g. "abc" gives "abccloud.db".
     */
    public static String getDbFileName(String suffix){
        return suffix + "cloud.db";
    }

    /**
     * Maps the cursor's current row to a CloudBookInfo, then adjusts the stored path. A missing
     * file for a type 1 non-epub book is redirected into the serialized cache directory. An .epub
     * with the same base name in the book directory takes priority whenever the book counts as
     * epub. The cursor is neither moved nor closed here.
     */
    public static CloudBookInfo readBookFromCursor(Cursor cursor) {
        CloudBookInfo bookInfo = new CloudBookInfo();
        bookInfo.bookId = cursor.getInt(cursor.getColumnIndex(KEY_BOOKID));
        bookInfo.author = cursor.getString(cursor.getColumnIndex(KEY_AUTHOR));
        bookInfo.latestChapterId = cursor.getInt(cursor.getColumnIndex(KEY_LASTESTCID));
        bookInfo.type = cursor.getInt(cursor.getColumnIndex(KEY_TYPE));
        bookInfo.updateTime = cursor.getLong(cursor.getColumnIndex(KEY_UPDATETIME));
        bookInfo.setBookName(cursor.getString(cursor.getColumnIndex(KEY_BOOKNAME)));
        bookInfo.setPinYinAll(cursor.getString(cursor.getColumnIndex(KEY_PINYINALL)));
        bookInfo.extTxt1 = cursor.getInt(cursor.getColumnIndex(EXT_TXT1));
        bookInfo.extTxt2 = cursor.getInt(cursor.getColumnIndex(EXT_TXT2));
        String path = cursor.getString(cursor.getColumnIndex(KEY_BOOKPATH));
        if(bookInfo.type == 1 && !bookInfo.isEpub()){//地址错误提供默认缓存地址
            if(!FILE.isExist(path)){
                bookInfo.extTxt1 = 1;
                // For bookId 7 and stored path /a/b/title.epub, the new path is the serialized
                // epub directory for 7 followed by title.zyepub, with extTxt1 set to 1 first.
                path = PATH.getSerializedEpubBookDir(bookInfo.bookId) + FILE.getNameNoPostfix(path) + ".zyepub";
            }
        }
        //书籍目录中已存在 epub 文件时优先使用该文件
        if(bookInfo.isEpub() ){
            // Same base name with an .epub extension, inside the general book directory; when that
            // file exists, extTxt1 is reset to 0 and the path switches to it.
            String tempPath = PATH.getBookDir() + FILE.getNameNoPostfix(path) + ".epub";
            if(FILE.isExist(tempPath)){
                bookInfo.extTxt1 = 0;
                path =tempPath;
            }
        }
        bookInfo.setFilePath(path);
        return bookInfo;
    }

    /**
     * Upserts every non-null book in one transaction, with a single compiled statement re-bound
     * for each row; a null or empty list does nothing. Books whose replacedBookId is positive have
     * that older id collected, e.g. 12 and 34 give "12,34", and rows with those ids are deleted
     * after all inserts.
     */
    public void insertOrReplaceBooks(List<CloudBookInfo> bookInfos) {
        if(bookInfos != null && !bookInfos.isEmpty()){
            StringBuilder builder = null;
            String sql = "insert or replace into " + getTableName() + " (bookid,name,path,author,updatetime,lastestcid,type,status,pinyin,pinyinall,ext_txt1,ext_txt2) values (?,?,?,?,?,?,?,?,?,?,?,?)";
            beginTransaction();
            try {
            SQLiteStatement statement = compileStatement(sql);
            int size = bookInfos.size();
            for(int i = 0; i < size; i++){
                CloudBookInfo bookInfo = bookInfos.get(i);
                if(bookInfo != null){
                    statement.bindLong(1, bookInfo.bookId);
                    statement.bindString(2, StringUtils2.toSafeString(bookInfo.getBookName()));
                    statement.bindString(3, StringUtils2.toSafeString(bookInfo.getFilePath()));
                    statement.bindString(4, StringUtils2.toSafeString(bookInfo.author));
                    statement.bindLong(5, bookInfo.updateTime);
                    statement.bindLong(6, bookInfo.latestChapterId);
                    statement.bindLong(7, bookInfo.type);
                    statement.bindLong(8, bookInfo.status);
                    statement.bindString(9, StringUtils2.toSafeString(bookInfo.getPinYin()));
                    statement.bindString(10, StringUtils2.toSafeString(bookInfo.getPinYinAll()));
                    statement.bindLong(11, bookInfo.extTxt1);
                    statement.bindLong(12, bookInfo.extTxt2);
                    statement.execute();
                    //记录被替换书籍的 id，稍后一并删除
                    if(bookInfo.replacedBookId > 0){
                        if(builder == null){
                            builder = new StringBuilder();
                            builder.append(bookInfo.replacedBookId);
                        }else {
                            builder.append(",");
                            builder.append(bookInfo.replacedBookId);
                        }
                    }
                }
            }
            if(builder != null){
                delete(getTableName(), KEY_BOOKID + " in (" + builder.toString() + ")", null);
            }
            setTransactionSuccessful();
            } finally {
                // Ends the transaction even when a bind or execute throws; unless
                // setTransactionSuccessful has run, the inserts and deletes are rolled back.
                endTransaction();
            }
        }
    }

    /**
     * Sets status to 1 (hidden) for a comma-separated id list: "3, 5" becomes placeholders "?,?"
     * with trimmed arguments "3" and "5". Returns false for null input or when no row changed.
     */
    public boolean markBooksHidden(String bookIds){
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, Integer.valueOf(1));
        if(bookIds == null){
            return false;
        }
        String[] ids = bookIds.split(",");
        StringBuilder placeholders = new StringBuilder();
        for(int i = 0; i < ids.length; i++){
            if(i > 0){
                placeholders.append(",");
            }
            placeholders.append("?");
            ids[i] = ids[i].trim();
        }
        int result = update(getTableName(), values, KEY_BOOKID + " in (" + placeholders.toString() + ")", ids);
        return result > 0;
    }

    /**
     * Removes the row for the old bookId, then writes bookInfo with the same column binding as
     * insertOrReplaceBooks; a null bookInfo leaves the table untouched.
     */
    public void replaceBook(int bookId, CloudBookInfo bookInfo) {
        if(bookInfo == null)
            return;
        delete(getTableName(), CloudBookDb.KEY_BOOKID + "=?", new String[]{String.valueOf(bookId)});
        String sql = "insert or replace into " + getTableName() + " (bookid,name,path,author,updatetime,lastestcid,type,status,pinyin,pinyinall,ext_txt1,ext_txt2) values (?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = compileStatement(sql);
        statement.bindLong(1, bookInfo.bookId);
        statement.bindString(2, StringUtils2.toSafeString(bookInfo.getBookName()));
        statement.bindString(3, StringUtils2.toSafeString(bookInfo.getFilePath()));
        statement.bindString(4, StringUtils2.toSafeString(bookInfo.author));
        statement.bindLong(5, bookInfo.updateTime);
        statement.bindLong(6, bookInfo.latestChapterId);
        statement.bindLong(7, bookInfo.type);
        statement.bindLong(8, bookInfo.status);
        statement.bindString(9, StringUtils2.toSafeString(bookInfo.getPinYin()));
        statement.bindString(10, StringUtils2.toSafeString(bookInfo.getPinYinAll()));
        statement.bindLong(11, bookInfo.extTxt1);
        statement.bindLong(12, bookInfo.extTxt2);
        statement.execute();
    }

    /**
     * Non-hidden rows whose ext_txt2 equals 1 when isUnRead is true and 0 otherwise, newest first;
     * the caller closes the cursor.
     */
    public Cursor queryBooksByFlag(boolean isUnRead){
        String sql = "select * from " + getTableName() +
                " where status <> 1" +
                " and " + CloudBookDb.EXT_TXT2 + " == " + (isUnRead ? 1 : 0 ) +
                " order by " + KEY_UPDATETIME + " desc";
        return rawQuery(sql, null);
    }

    /**
     * Reads from the cursor's current position onward, so a freshly queried cursor yields every
     * row. Returns null, not an empty list, for a null or empty cursor, and leaves the cursor
     * open.
     */
    public static List<CloudBookInfo> readBooks(Cursor cursor){
        List<CloudBookInfo> result = null;
        if(cursor != null && cursor.getCount() > 0) {
            result = new ArrayList<CloudBookInfo>();
            while (cursor.moveToNext()){
                result.add(readBookFromCursor(cursor));
            }
        }
        return result;
    }
}
