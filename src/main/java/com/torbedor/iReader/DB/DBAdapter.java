package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.OpenModeEntry;
import com.torbedor.iReader.core.download.logic.BatchDownloadDao;
import com.torbedor.iReader.idea.bean.IdeaSlot;
import com.torbedor.iReader.idea.bean.ParagraphMark;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.sign.SignData;
import com.torbedor.iReader.sign.SignDataHelper;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BookInfo2;
import unnamed.EmotPackDao;
import unnamed.EmotionDao;
import unnamed.IdeaDao;
import unnamed.UserChannelDao;
import unnamed.ViewState2;

/**
 * The reader's main database "iReader.db": the books (booklist, with book_ext for resources such
 * as magazines), the shelf layout (shelfitem: books, folders and books inside folders with their
 * order), bookmarks, highlights, the daily sign-in state and the open mode of comics.
 *
 * Shelf items: type 1 a book on the shelf, 2 a folder, 3 a book inside a folder (ordered by
 * shelfItemOrderInFolder), 4 a book list; order 100000000 keeps an item off the shelf. Books on
 * the shelf itself belong to the class {@link #DEFAULT_CLASS}.
 *
 * All new SQL takes its values as parameters.
 */
public class DBAdapter extends DatabaseHandle {

    public static final String DB_NAME = "iReader.db";
    public static final int DB_VERSION = 1;
    /** The class (folder name) of books that lie on the shelf itself. */
    public static final String DEFAULT_CLASS = "书架";
    public static final int HIDDEN_ORDER = 100000000;

    public static final String TABLE_BOOK = "booklist";
    public static final String TABLE_BOOK_EXT = "book_ext";
    public static final String TABLE_SHELF = "shelfitem";
    public static final String TABLE_BOOKMARK = "bookmark";
    public static final String TABLE_HIGHLIGHT = "highlight";
    public static final String TABLE_SIGN = "signdata";
    public static final String TABLE_OPEN_MODE = "openmode";

    private static final String[] BOOK_COLUMNS = {
            "id integer primary key autoincrement", "path text", "name text", "type integer",
            "coverpath text", "coverusedef integer", "charset text", "pinyin text",
            "readposition text", "readpercent real", "readlasttime integer", "readtotaltime integer",
            "readsummary text", "readzoom integer", "readoffsetx integer", "readoffsety integer",
            "author text", "bookid integer", "isbn text", "pubisher text", "publishdate text",
            "class text", "tags text", "downurl text", "downtotalsize integer", "shelfweight integer",
            "shelfcandel integer", "shelfhide integer", "downstatus integer", "newchapcount integer",
            "autoorder integer", "bookstatus integer", "ext_txt1 text", "ext_txt2 text",
            "ext_txt3 text", "ext_int1 integer", "ext_int2 integer", "ext_int3 integer"};
    private static final String[] BOOK_EXT_COLUMNS = {
            "book_list_id integer primary key", "resource_id integer", "resource_name text",
            "resource_type integer", "resource_version integer"};
    private static final String[] SHELF_COLUMNS = {
            "shelfItemId integer", "shelfItemType integer", "shelfItemOrder integer",
            "shelfItemOrderInFolder integer", "shelfItemClass text", "shelfItemName text",
            "item_ext_txt1 text", "item_ext_txt2 text", "item_ext_txt3 text",
            "item_ext_int1 integer", "item_ext_int2 integer", "item_ext_int3 integer"};
    private static final String[] BOOKMARK_COLUMNS = {
            "id integer primary key autoincrement", "bookid integer", "positon text",
            "summary text", "percent real", "style integer", "date integer", "uniquecheck text"};
    private static final String[] HIGHLIGHT_COLUMNS = {
            "id integer primary key autoincrement", "bookid integer", "positionstart text",
            "positionend text", "summary text", "remark text", "color integer", "style integer",
            "uniquecheck text", "chapterName text", "idea text"};
    private static final String[] SIGN_COLUMNS = {
            "userkey text", "day text", "data text", "primary key (userkey, day)"};
    private static final String[] OPEN_MODE_COLUMNS = {
            "resourceId text", "isBookShelf integer", "data text", "primary key (resourceId, isBookShelf)"};

    private static volatile DBAdapter sInstance;
    private static final Gson GSON = new Gson();

    public static DBAdapter getInstance() {
        if (sInstance == null) {
            synchronized (DBAdapter.class) {
                if (sInstance == null) {
                    sInstance = new DBAdapter();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    /** Drops the open handle, so the next use reopens the file (e.g. after a restore). */
    static synchronized void reset() {
        if (sInstance != null) {
            sInstance.close();
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper() {
            super(APP.getAppContext(), DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createTables(db);
        }
    }

    private static String createSql(String table, String[] columns) {
        StringBuilder sb = new StringBuilder("create table if not exists ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sb.append(i == 0 ? "" : ",").append(columns[i]);
        }
        return sb.append(')').toString();
    }

    static void createTables(SQLiteDatabase db) {
        db.execSQL(createSql(TABLE_BOOK, BOOK_COLUMNS));
        db.execSQL(createSql(TABLE_BOOK_EXT, BOOK_EXT_COLUMNS));
        db.execSQL(createSql(TABLE_SHELF, SHELF_COLUMNS));
        db.execSQL(createSql(TABLE_BOOKMARK, BOOKMARK_COLUMNS));
        db.execSQL(createSql(TABLE_HIGHLIGHT, HIGHLIGHT_COLUMNS));
        db.execSQL(createSql(TABLE_SIGN, SIGN_COLUMNS));
    }

    @Override
    public synchronized void init() {
        try {
            mDB = new Helper().getWritableDatabase();
        } catch (Exception e) {
            LOG.e(e);
            return;
        }
        // The DAOs that keep their rows here make their own tables when they are missing.
        UserChannelDao.getInstance().createTable();
        IdeaDao.getInstance().createTable();
        EmotionDao.getInstance().createTable();
        EmotPackDao.getInstance().createTable();
        BatchDownloadDao.getInstance().createTable();
    }

    @Override
    public synchronized void open() {
        if (!isOpen()) {
            init();
        }
    }

    /** Creates the tables of one group when they are missing (used after a restore). */
    void ensureTables(String... tables) {
        for (String t : tables) {
            if (TABLE_BOOK.equals(t)) {
                execSQL(createSql(TABLE_BOOK, BOOK_COLUMNS));
            } else if (TABLE_BOOK_EXT.equals(t)) {
                execSQL(createSql(TABLE_BOOK_EXT, BOOK_EXT_COLUMNS));
            } else if (TABLE_SHELF.equals(t)) {
                execSQL(createSql(TABLE_SHELF, SHELF_COLUMNS));
            } else if (TABLE_BOOKMARK.equals(t)) {
                execSQL(createSql(TABLE_BOOKMARK, BOOKMARK_COLUMNS));
            } else if (TABLE_HIGHLIGHT.equals(t)) {
                execSQL(createSql(TABLE_HIGHLIGHT, HIGHLIGHT_COLUMNS));
            } else if (TABLE_SIGN.equals(t)) {
                execSQL(createSql(TABLE_SIGN, SIGN_COLUMNS));
            }
        }
    }

    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = String.valueOf(values[i]);
        }
        return out;
    }

    private int queryInt(String sql, String[] args, int def) {
        Cursor c = null;
        try {
            c = rawQuery(sql, args);
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : def;
        } catch (Exception e) {
            LOG.e(e);
            return def;
        } finally {
            close(c);
        }
    }

    private String queryString(String sql, String[] args) {
        Cursor c = null;
        try {
            c = rawQuery(sql, args);
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            close(c);
        }
    }

    private static void close(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    // ---- books -------------------------------------------------------------------------------

    private static ContentValues bookValues(BookItem b) {
        ContentValues v = new ContentValues();
        v.put("path", b.mFile);
        v.put("name", b.mName);
        v.put("type", b.mType);
        v.put("coverpath", b.mCoverPath);
        v.put("coverusedef", b.mCoverUseDef);
        v.put("charset", b.mCharset);
        v.put("pinyin", b.mPinYin);
        v.put("readposition", b.mReadPosition);
        v.put("readpercent", b.mReadPercent);
        v.put("readlasttime", b.mReadTime);
        v.put("readtotaltime", b.mReadTotalTime);
        v.put("readsummary", b.mReadSumary);
        v.put("readzoom", b.mReadZoom);
        v.put("readoffsetx", b.mReadOffsetX);
        v.put("readoffsety", b.mReadOffsetY);
        v.put("author", b.mAuthor);
        v.put("bookid", b.mBookID);
        v.put("isbn", b.mISBN);
        v.put("pubisher", b.mPublisher);
        v.put("publishdate", b.mPublishDate);
        v.put("class", b.mClass == null ? DEFAULT_CLASS : b.mClass);
        v.put("tags", b.mTags);
        v.put("downurl", b.mDownUrl);
        v.put("downtotalsize", b.mDownTotalSize);
        v.put("shelfweight", b.mShelfOrderWeight);
        v.put("shelfcandel", b.mShelfCanDel ? 1 : 0);
        v.put("shelfhide", b.mShelfHide ? 1 : 0);
        v.put("downstatus", b.mDownStatus);
        v.put("newchapcount", b.mNewChapCount);
        v.put("autoorder", b.mAutoOrder);
        v.put("bookstatus", b.mBookOverStatus);
        v.put("ext_txt1", b.mPicUrl);
        v.put("ext_txt2", b.mLastPageTitle);
        v.put("ext_txt3", b.mPinYinAll);
        v.put("ext_int2", b.mBookSrc);
        return v;
    }

    private static BookItem readBook(Cursor c) {
        BookItem b = new BookItem();
        b.mID = c.getLong(c.getColumnIndex("id"));
        b.mFile = c.getString(c.getColumnIndex("path"));
        b.mName = c.getString(c.getColumnIndex("name"));
        b.mType = c.getInt(c.getColumnIndex("type"));
        b.mCoverPath = c.getString(c.getColumnIndex("coverpath"));
        b.mCoverUseDef = c.getInt(c.getColumnIndex("coverusedef"));
        b.mCharset = c.getString(c.getColumnIndex("charset"));
        b.mPinYin = c.getString(c.getColumnIndex("pinyin"));
        b.mReadPosition = c.getString(c.getColumnIndex("readposition"));
        b.mReadPercent = c.getFloat(c.getColumnIndex("readpercent"));
        b.mReadTime = c.getLong(c.getColumnIndex("readlasttime"));
        b.mReadTotalTime = c.getLong(c.getColumnIndex("readtotaltime"));
        b.mReadSumary = c.getString(c.getColumnIndex("readsummary"));
        b.mReadZoom = c.getInt(c.getColumnIndex("readzoom"));
        b.mReadOffsetX = c.getInt(c.getColumnIndex("readoffsetx"));
        b.mReadOffsetY = c.getInt(c.getColumnIndex("readoffsety"));
        b.mAuthor = c.getString(c.getColumnIndex("author"));
        b.mBookID = c.getInt(c.getColumnIndex("bookid"));
        b.mISBN = c.getString(c.getColumnIndex("isbn"));
        b.mPublisher = c.getString(c.getColumnIndex("pubisher"));
        b.mPublishDate = c.getString(c.getColumnIndex("publishdate"));
        b.mClass = c.getString(c.getColumnIndex("class"));
        b.mTags = c.getString(c.getColumnIndex("tags"));
        b.mDownUrl = c.getString(c.getColumnIndex("downurl"));
        b.mDownTotalSize = c.getInt(c.getColumnIndex("downtotalsize"));
        b.mShelfOrderWeight = c.getInt(c.getColumnIndex("shelfweight"));
        b.mShelfCanDel = c.getInt(c.getColumnIndex("shelfcandel")) != 0;
        b.mShelfHide = c.getInt(c.getColumnIndex("shelfhide")) != 0;
        b.mDownStatus = c.getInt(c.getColumnIndex("downstatus"));
        b.mNewChapCount = c.getInt(c.getColumnIndex("newchapcount"));
        b.mAutoOrder = c.getInt(c.getColumnIndex("autoorder"));
        b.mBookOverStatus = c.getInt(c.getColumnIndex("bookstatus"));
        b.mPicUrl = c.getString(c.getColumnIndex("ext_txt1"));
        b.mLastPageTitle = c.getString(c.getColumnIndex("ext_txt2"));
        b.mPinYinAll = c.getString(c.getColumnIndex("ext_txt3"));
        b.mBookSrc = c.getInt(c.getColumnIndex("ext_int2"));
        int resId = c.getColumnIndex("resource_id");
        if (resId >= 0) {
            b.mResourceId = c.getInt(resId);
            b.mResourceName = c.getString(c.getColumnIndex("resource_name"));
            b.mResourceType = c.getInt(c.getColumnIndex("resource_type"));
            b.mResourceVersion = c.getInt(c.getColumnIndex("resource_version"));
        }
        return b;
    }

    /** Book rows with their extras; the row id also as "_id", the name the shelf's cursor readers use. */
    private static final String BOOK_SELECT = "select *, y.id as _id from booklist y left join book_ext z on y.id = z.book_list_id ";

    private void saveBookExt(long id, BookItem b) {
        if (id < 0 || (b.mResourceId == 0 && b.mResourceName == null && b.mResourceType == 0)) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("book_list_id", id);
        v.put("resource_id", b.mResourceId);
        v.put("resource_name", b.mResourceName);
        v.put("resource_type", b.mResourceType);
        v.put("resource_version", b.mResourceVersion);
        replace(TABLE_BOOK_EXT, null, v);
    }

    /**
     * Stores a new book and puts it in front of the shelf (or of its folder). Returns its row id,
     * -1 when it could not be stored.
     */
    public synchronized long insertBook(BookItem book) {
        long id = insert(TABLE_BOOK, null, bookValues(book));
        if (id < 0) {
            return id;
        }
        book.mID = id;
        saveBookExt(id, book);
        String cls = book.mClass == null ? DEFAULT_CLASS : book.mClass;
        if (DEFAULT_CLASS.equals(cls)) {
            insertShelfItem(id, 1, queryFirstOrder() - 1, -1, cls);
        } else {
            insertShelfItem(id, 3, -1, queryFirstInFolderOrder(cls) - 1, cls);
        }
        return id;
    }

    /** Stores a book with a shelf item of the given type at the given order. */
    public synchronized long insertBookFirst(BookItem book, int order, int shelfItemType) {
        long id = insert(TABLE_BOOK, null, bookValues(book));
        if (id >= 0) {
            book.mID = id;
            saveBookExt(id, book);
            insertShelfItem(id, shelfItemType, order, -1, book.mClass == null ? DEFAULT_CLASS : book.mClass);
        }
        return id;
    }

    /**
     * Stores a book that replaces a related one (e.g. the full edition of a trial): it takes the
     * shelf place of the book with relBookId, which is removed. Without such a book it is
     * inserted normally.
     */
    public synchronized long insertUpdateBook(BookItem book, int relBookId) {
        BookItem rel = relBookId > 0 ? queryBookID(relBookId) : null;
        if (rel == null) {
            return insertBook(book);
        }
        book.mClass = rel.mClass;
        long id = insert(TABLE_BOOK, null, bookValues(book));
        if (id < 0) {
            return id;
        }
        book.mID = id;
        saveBookExt(id, book);
        ContentValues v = new ContentValues();
        v.put("shelfItemId", id);
        update(TABLE_SHELF, v, "shelfItemId=? and shelfItemType<>2", args(rel.mID));
        delete(TABLE_BOOK, "id=?", args(rel.mID));
        delete(TABLE_BOOK_EXT, "book_list_id=?", args(rel.mID));
        return id;
    }

    public synchronized void updateBook(BookItem book) {
        if (book == null) {
            return;
        }
        if (book.mID < 0) {
            BookItem stored = queryBook(book.mFile);
            if (stored == null) {
                return;
            }
            book.mID = stored.mID;
        }
        update(TABLE_BOOK, bookValues(book), "id=?", args(book.mID));
        saveBookExt(book.mID, book);
    }

    /** Stores the pinyin of the book's name (for sorting and searching). */
    public void updateBookQuanPin(BookItem book) {
        ContentValues v = new ContentValues();
        v.put("pinyin", book.mPinYin);
        v.put("ext_txt3", book.mPinYinAll);
        update(TABLE_BOOK, v, "id=?", args(book.mID));
    }

    private BookItem queryOne(String where, String[] whereArgs) {
        Cursor c = null;
        try {
            c = rawQuery(BOOK_SELECT + "where " + where + " limit 1", whereArgs);
            return c != null && c.moveToFirst() ? readBook(c) : null;
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            close(c);
        }
    }

    /** The book stored for the file, or null. */
    public BookItem queryBook(String path) {
        return path == null ? null : queryOne("y.path=?", args(path));
    }

    /** The book with the row id (the shelf's book id), or null. */
    public BookItem queryBook(long id) {
        return queryOne("y.id=?", args(id));
    }

    /** The book with the server book id, or null. */
    public BookItem queryBookID(int bookId) {
        return bookId == 0 ? null : queryOne("y.bookid=?", args(bookId));
    }

    /** The book with the server book id and book type (an audio album may share a book's id), or null. */
    public BookItem queryBookID(int bookId, int type) {
        return bookId == 0 ? null : queryOne("y.bookid=? and y.type=?", args(bookId, type));
    }

    public boolean queryBookIDIsExist(int bookId) {
        return bookId != 0 && queryInt("select count(*) from booklist where bookid=?", args(bookId), 0) > 0;
    }

    /**
     * Books matching a where clause (with its arguments), in the given order (null: the shelf's
     * reading order). The caller closes the cursor.
     */
    public Cursor queryBooks(String where, String orderBy, String[] whereArgs) {
        return rawQuery(BOOK_SELECT + (where == null ? "" : "where " + where)
                + " order by " + (orderBy == null ? "readlasttime desc" : orderBy), whereArgs);
    }

    /** Every book with its shelf item, in shelf order ("all books" view). */
    public Cursor queryAllBookWithoutCategory() {
        return rawQuery("select * from shelfitem x left join booklist y on x.shelfItemId = y.id "
                + "left join book_ext z on y.id = z.book_list_id where (x.shelfItemType = 1 or x.shelfItemType = 3) "
                + "and x.shelfItemOrder <> ? order by y.readlasttime desc", args(HIDDEN_ORDER));
    }

    /** Removes a book (row, resources, shelf item, bookmarks and highlights). */
    public synchronized void deleteBook(long id) {
        delete(TABLE_BOOK, "id=?", args(id));
        delete(TABLE_BOOK_EXT, "book_list_id=?", args(id));
        delete(TABLE_SHELF, "shelfItemId=? and shelfItemType<>2", args(id));
        delete(TABLE_BOOKMARK, "bookid=?", args(id));
        delete(TABLE_HIGHLIGHT, "bookid=?", args(id));
    }

    public synchronized void deleteBook(String path) {
        BookItem b = queryBook(path);
        if (b != null) {
            deleteBook(b.mID);
        }
    }

    /** Removes the book with the server book id. */
    public synchronized void deleteBookByBookId(int bookId) {
        BookItem b = queryBookID(bookId);
        if (b != null) {
            deleteBook(b.mID);
        }
    }

    /** Server ids of the books on the shelf, comma separated. */
    public String getBookShelfIds() {
        StringBuilder sb = new StringBuilder();
        Cursor c = null;
        try {
            c = rawQuery("select bookid from booklist where bookid <> 0", null);
            while (c != null && c.moveToNext()) {
                sb.append(sb.length() == 0 ? "" : ",").append(c.getInt(0));
            }
        } finally {
            close(c);
        }
        return sb.toString();
    }

    /** Download / update state of the book with this file: mode = download status, index = new chapters, ratio = read percent. */
    public ViewState2 initState(String path) {
        BookItem b = queryBook(path);
        ViewState2 state = new ViewState2(b == null ? 0 : b.mDownStatus);
        if (b != null) {
            state.index = b.mNewChapCount;
            state.ratio = b.mReadPercent;
        }
        return state;
    }

    /**
     * After a restore: books that are stored but have no shelf item are put on the shelf again.
     */
    public synchronized void addOtherMagazine() {
        Cursor c = null;
        try {
            c = rawQuery("select id, class from booklist where id not in (select shelfItemId from shelfitem where shelfItemType <> 2)", null);
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                String cls = c.getString(1);
                if (cls == null || DEFAULT_CLASS.equals(cls) || !queryIfExisClassNameFolder(cls)) {
                    insertShelfItem(id, 1, queryFirstOrder() - 1, -1, DEFAULT_CLASS);
                } else {
                    insertShelfItem(id, 3, -1, queryFirstInFolderOrder(cls) - 1, cls);
                }
            }
        } finally {
            close(c);
        }
    }

    /** Resource columns (book_ext) of the book row. The caller closes the cursor. */
    public Cursor queryCatalogItemById(long id) {
        return rawQuery("select * from book_ext where book_list_id=?", args(id));
    }

    /** A shelf row (shelf item joined with its book) as the shelf's list item. */
    public BookInfo2 creatHolder(Cursor c) {
        BookInfo2 b = new BookInfo2();
        b.lastModified = getLong(c, "id");
        b.bookId = getInt(c, "bookid");
        b.bookName = getString(c, "name");
        b.bookType = getInt(c, "type");
        b.subtitle = getString(c, "coverpath");
        b.uuid = getString(c, "path");
        b.author = getString(c, "author");
        b.lastChapter = getString(c, "class");
        b.minSize = getLong(c, "shelfItemOrder");
        b.maxSize = getLong(c, "shelfItemOrderInFolder");
        b.totalSize = getInt(c, "downtotalsize");
        b.readTime = getString(c, "readlasttime");
        b.pinYinTitle = getString(c, "pinyin");
        b.flag = getInt(c, "newchapcount");
        b.chapterCount = getInt(c, "downstatus");
        return b;
    }

    private static String getString(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 ? null : c.getString(i);
    }

    private static int getInt(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 ? 0 : c.getInt(i);
    }

    private static long getLong(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 ? 0 : c.getLong(i);
    }

    // ---- shelf layout ------------------------------------------------------------------------

    /** Whether the class names a real folder (not the shelf itself). */
    public static boolean isFolderTypeBookShelf(String className) {
        return className != null && className.length() > 0 && !DEFAULT_CLASS.equals(className);
    }

    /** Whether the book row has a shelf item. */
    public boolean queryShelfItemIsExistById(long id) {
        return queryInt("select count(*) from shelfitem where shelfItemId=? and shelfItemType<>2", args(id), 0) > 0;
    }

    public boolean queryShelfItemTableExist() {
        return isTBExist(TABLE_SHELF);
    }

    /**
     * Creates the shelf table when it is missing and puts every stored book on the shelf in
     * reading order. True when the table was made now.
     */
    public synchronized boolean createShelfItem() {
        if (isTBExist(TABLE_SHELF)) {
            return false;
        }
        execSQL(createSql(TABLE_SHELF, SHELF_COLUMNS));
        Cursor c = null;
        try {
            c = rawQuery("select id from booklist order by readlasttime desc", null);
            int order = 1000000;
            while (c != null && c.moveToNext()) {
                insertShelfItem(c.getLong(0), 1, order++, -1, DEFAULT_CLASS);
            }
        } finally {
            close(c);
        }
        return true;
    }

    /** Empties the shelf: books, their resources and the shelf items. */
    public synchronized void clearBookShelfTable() {
        delete(TABLE_SHELF, null, null);
        delete(TABLE_BOOK, null, null);
        delete(TABLE_BOOK_EXT, null, null);
    }

    public synchronized long insertShelfItem(long id, int type, int order, int orderInFolder, String className) {
        ContentValues v = new ContentValues();
        v.put("shelfItemId", id);
        v.put("shelfItemType", type);
        v.put("shelfItemOrder", order);
        v.put("shelfItemOrderInFolder", orderInFolder);
        v.put("shelfItemClass", className);
        v.put("shelfItemName", className);
        return insert(TABLE_SHELF, null, v);
    }

    /** Adds a folder at the given shelf order. */
    public synchronized void insertShelfItemFolder(String folder, int order) {
        if (!queryIfExisClassNameFolder(folder)) {
            insertShelfItem(-1, 2, order, -1, folder);
        }
    }

    /** Moves a book's shelf item: its class, order in folder, shelf order and type. */
    public synchronized void updateShelfItemAll(long id, String className, int orderInFolder, int order, int type) {
        ContentValues v = new ContentValues();
        v.put("shelfItemClass", className);
        v.put("shelfItemName", className);
        v.put("shelfItemOrderInFolder", orderInFolder);
        v.put("shelfItemOrder", order);
        v.put("shelfItemType", type);
        update(TABLE_SHELF, v, "shelfItemId=? and shelfItemType<>2", args(id));
    }

    /** Sets the book's class (folder). */
    public void updateBookClass(long id, String className) {
        ContentValues v = new ContentValues();
        v.put("class", className);
        update(TABLE_BOOK, v, "id=?", args(id));
    }

    public String queryBookListClassById(long id) {
        return queryString("select class from booklist where id=?", args(id));
    }

    public String queryShelfItemClassById(long id) {
        return queryString("select shelfItemClass from shelfitem where shelfItemId=? and shelfItemType<>2", args(id));
    }

    public void deleteShelfItemBookById(long id) {
        delete(TABLE_SHELF, "shelfItemId=? and shelfItemType<>2", args(id));
    }

    /** Smallest order of the items on the shelf itself (books and folders). */
    public int queryFirstOrder() {
        return queryInt("select min(shelfItemOrder) from shelfitem where (shelfItemType=1 or shelfItemType=2) and shelfItemOrder<>?",
                args(HIDDEN_ORDER), 1000000);
    }

    /** Smallest order of the books in the folder. */
    public int queryFirstInFolderOrder(String className) {
        return queryInt("select min(shelfItemOrderInFolder) from shelfitem where shelfItemType=3 and shelfItemClass=?",
                args(className), 1000000);
    }

    public int queryShelfOrderById(long id) {
        return queryInt("select shelfItemOrder from shelfitem where shelfItemId=? and shelfItemType<>2", args(id), -1);
    }

    public int queryShelfOrderInFolderById(long id) {
        return queryInt("select shelfItemOrderInFolder from shelfitem where shelfItemId=? and shelfItemType=3", args(id), -1);
    }

    /** Shelf order of the folder. */
    public long queryShelfOrderByClass(String className) {
        return queryInt("select shelfItemOrder from shelfitem where shelfItemType=2 and shelfItemClass=?", args(className), -1);
    }

    public void updateShelfOrderInFolder(long id, int orderInFolder) {
        ContentValues v = new ContentValues();
        v.put("shelfItemOrderInFolder", orderInFolder);
        update(TABLE_SHELF, v, "shelfItemId=? and shelfItemType=3", args(id));
    }

    /** Gives the book the order in its folder that the book at toOrder had. */
    public void updateShelfOrderInFolderById(long id, int toOrder) {
        updateShelfOrderInFolder(id, toOrder);
    }

    /** Books of the folder with orders in (from, to] move one place up (drag towards the end). */
    public void updateShelfOrderInFolderSubtract1FromTo(int from, int to, String className) {
        execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 where shelfItemType=3 "
                + "and shelfItemClass=? and shelfItemOrderInFolder>? and shelfItemOrderInFolder<=?", new Object[]{className, from, to});
    }

    /** Books of the folder with orders in [from, to) move one place down (drag towards the front). */
    public void updateShelfOrderInFolderPlus1FromTo(int from, int to, String className) {
        execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 where shelfItemType=3 "
                + "and shelfItemClass=? and shelfItemOrderInFolder>=? and shelfItemOrderInFolder<?", new Object[]{className, from, to});
    }

    /** Puts the book (on the shelf or in its folder) in front. */
    public synchronized void pushBookToFirstOrder(long id) {
        String cls = queryShelfItemClassById(id);
        if (cls == null || DEFAULT_CLASS.equals(cls)) {
            ContentValues v = new ContentValues();
            v.put("shelfItemOrder", queryFirstOrder() - 1);
            update(TABLE_SHELF, v, "shelfItemId=? and shelfItemType=1", args(id));
        } else {
            updateShelfOrderInFolder(id, queryFirstInFolderOrder(cls) - 1);
            pushFolderToFirstOrder(cls);
        }
    }

    public synchronized void pushFolderToFirstOrder(String className) {
        ContentValues v = new ContentValues();
        v.put("shelfItemOrder", queryFirstOrder() - 1);
        update(TABLE_SHELF, v, "shelfItemType=2 and shelfItemClass=?", args(className));
    }

    /** The folders. The caller closes the cursor. */
    public Cursor queryAllShelfFolder() {
        return rawQuery("select * from shelfitem where shelfItemType=2 order by shelfItemOrder", null);
    }

    /** The books in the folder, in their order. The caller closes the cursor. */
    public Cursor queryShelfInFolderItemsByClass(String className) {
        return rawQuery("select * from shelfitem where shelfItemType=3 and shelfItemClass=? order by shelfItemOrderInFolder",
                args(className));
    }

    /**
     * The books of a class with their rows, optionally narrowed by a where clause and its
     * arguments. The caller closes the cursor.
     */
    public Cursor queryShelfItemBooks(String className, String where, String[] whereArgs) {
        String[] all = new String[1 + (whereArgs == null ? 0 : whereArgs.length)];
        all[0] = className;
        if (whereArgs != null) {
            System.arraycopy(whereArgs, 0, all, 1, whereArgs.length);
        }
        return rawQuery("select * from shelfitem x left join booklist y on x.shelfItemId = y.id "
                + "left join book_ext z on y.id = z.book_list_id where x.shelfItemType=3 and x.shelfItemClass=?"
                + (where == null ? "" : " and (" + where + ")") + " order by x.shelfItemOrderInFolder", all);
    }

    public boolean queryIfExisClassNameFolder(String name) {
        return queryInt("select count(*) from shelfitem where shelfItemType=2 and shelfItemClass=?", args(name), 0) > 0;
    }

    /** Removes the folder when no book is left in it. */
    public synchronized void deleteFolderIfIsEmpty(String className) {
        if (className == null || DEFAULT_CLASS.equals(className)) {
            return;
        }
        if (queryInt("select count(*) from shelfitem where shelfItemType=3 and shelfItemClass=?", args(className), 0) == 0) {
            delete(TABLE_SHELF, "shelfItemType=2 and shelfItemClass=?", args(className));
        }
    }

    /** Removes the given folders where they are empty. */
    public void clearInvalidClass(List<String> classes) {
        if (classes != null) {
            for (String cls : classes) {
                deleteFolderIfIsEmpty(cls);
            }
        }
    }

    /** Stores the pinyin of a folder's name (for sorting by name). */
    public void updateShelfItemFolderQuanPin(String folder, String pinyin) {
        ContentValues v = new ContentValues();
        v.put("item_ext_txt1", pinyin);
        update(TABLE_SHELF, v, "shelfItemType=2 and shelfItemClass=?", args(folder));
    }

    // ---- bookmarks ---------------------------------------------------------------------------

    private static BookMark readMark(Cursor c) {
        BookMark m = new BookMark();
        m.mID = c.getLong(c.getColumnIndex("id"));
        m.mBookID = c.getLong(c.getColumnIndex("bookid"));
        m.mPositon = c.getString(c.getColumnIndex("positon"));
        m.mSummary = c.getString(c.getColumnIndex("summary"));
        m.mPercent = c.getFloat(c.getColumnIndex("percent"));
        m.mStyle = c.getInt(c.getColumnIndex("style"));
        m.mDate = c.getLong(c.getColumnIndex("date"));
        m.mBookUnique = c.getString(c.getColumnIndex("uniquecheck"));
        return m;
    }

    public long insertBookMark(BookMark m) {
        ContentValues v = new ContentValues();
        v.put("bookid", m.mBookID);
        v.put("positon", m.mPositon);
        v.put("summary", m.mSummary);
        v.put("percent", m.mPercent);
        v.put("style", m.mStyle);
        v.put("date", m.mDate == 0 ? System.currentTimeMillis() : m.mDate);
        v.put("uniquecheck", m.mBookUnique);
        m.mID = insert(TABLE_BOOKMARK, null, v);
        return m.mID;
    }

    /** Bookmarks of a book row, newest first. */
    public ArrayList<BookMark> queryBookMarksA(long bookRowId) {
        ArrayList<BookMark> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = rawQuery("select * from bookmark where bookid=? order by date desc", args(bookRowId));
            while (c != null && c.moveToNext()) {
                list.add(readMark(c));
            }
        } finally {
            close(c);
        }
        return list;
    }

    public BookMark queryBookMarksByKeyId(long id) {
        Cursor c = null;
        try {
            c = rawQuery("select * from bookmark where id=?", args(id));
            return c != null && c.moveToFirst() ? readMark(c) : null;
        } finally {
            close(c);
        }
    }

    /** Whether the book has a bookmark at the position. */
    public boolean queryByUniQuecheckBookMarkExsit(long bookRowId, String position) {
        return queryInt("select count(*) from bookmark where bookid=? and positon=?", args(bookRowId, position), 0) > 0;
    }

    public boolean deleteBookMark(long id) {
        return delete(TABLE_BOOKMARK, "id=?", args(id)) > 0;
    }

    public boolean deleteBookMark(long bookRowId, String position) {
        return delete(TABLE_BOOKMARK, "bookid=? and positon=?", args(bookRowId, position)) > 0;
    }

    /** Removes the bookmarks of the book with the server book id. */
    public boolean deleteBookMarkByBookId(long bookId) {
        BookItem b = queryBookID((int) bookId);
        return b != null && delete(TABLE_BOOKMARK, "bookid=?", args(b.mID)) > 0;
    }

    public boolean deleteBookMarks(ArrayList<BookMark> list) {
        boolean all = true;
        beginTransaction();
        try {
            for (BookMark m : list) {
                all &= deleteBookMark(m.mID);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
        return all;
    }

    // ---- highlights --------------------------------------------------------------------------

    private static ContentValues highlightValues(BookHighLight h) {
        ContentValues v = new ContentValues();
        v.put("bookid", h.bookId);
        v.put("positionstart", h.positionS);
        v.put("positionend", h.positionE);
        v.put("summary", h.summary);
        v.put("remark", h.remark);
        v.put("color", h.color);
        v.put("style", h.style == 0 ? System.currentTimeMillis() : h.style);
        v.put("uniquecheck", h.unique);
        v.put("chapterName", h.chapterName);
        v.put("idea", h.mIdea == null ? (String) null : GSON.toJson(h.mIdea));
        return v;
    }

    private static BookHighLight readHighlight(Cursor c) {
        BookHighLight h = new BookHighLight();
        h.id = c.getLong(c.getColumnIndex("id"));
        h.bookId = c.getLong(c.getColumnIndex("bookid"));
        h.positionS = c.getString(c.getColumnIndex("positionstart"));
        h.positionE = c.getString(c.getColumnIndex("positionend"));
        h.summary = c.getString(c.getColumnIndex("summary"));
        h.remark = c.getString(c.getColumnIndex("remark"));
        h.color = c.getInt(c.getColumnIndex("color"));
        h.style = c.getLong(c.getColumnIndex("style"));
        h.unique = c.getString(c.getColumnIndex("uniquecheck"));
        h.chapterName = c.getString(c.getColumnIndex("chapterName"));
        String idea = c.getString(c.getColumnIndex("idea"));
        if (idea != null) {
            try {
                h.mIdea = GSON.fromJson(idea, ParagraphMark.class);
            } catch (RuntimeException e) {
                LOG.e(e);
            }
        }
        return h;
    }

    public long insertHighLight(BookHighLight h) {
        return insert(TABLE_HIGHLIGHT, null, highlightValues(h));
    }

    public void updateHighLight(BookHighLight h) {
        update(TABLE_HIGHLIGHT, highlightValues(h), "id=?", args(h.id));
    }

    /**
     * Stores a highlight by its place in the book (book row and start/end positions): updates the
     * one there, or inserts it when there is none (only with insertIfMissing). Returns the rows
     * changed.
     */
    public int updateHighLightByPostion(BookHighLight h, boolean insertIfMissing) {
        int n = update(TABLE_HIGHLIGHT, highlightValues(h), "bookid=? and positionstart=? and positionend=?",
                args(h.bookId, h.positionS, h.positionE));
        if (n == 0 && insertIfMissing) {
            h.id = insertHighLight(h);
            n = h.id >= 0 ? 1 : 0;
        }
        return n;
    }

    public void deleteHighLight(long id) {
        delete(TABLE_HIGHLIGHT, "id=?", args(id));
    }

    /** Removes the highlights of a book row. */
    public void deleteHighLightByBookId(long bookRowId) {
        delete(TABLE_HIGHLIGHT, "bookid=?", args(bookRowId));
    }

    /** The highlights of a book row, in book order. The caller closes the cursor. */
    public Cursor queryHighLights(long bookRowId) {
        return rawQuery("select * from highlight where bookid=? order by positionstart", args(bookRowId));
    }

    public ArrayList<BookHighLight> queryHighLightsList(long bookRowId) {
        ArrayList<BookHighLight> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = queryHighLights(bookRowId);
            while (c != null && c.moveToNext()) {
                list.add(readHighlight(c));
            }
        } finally {
            close(c);
        }
        return list;
    }

    /** Highlights of the book made before ideas existed (no idea data). */
    public ArrayList<BookHighLight> queryOldHighLightList(long bookRowId) {
        ArrayList<BookHighLight> list = new ArrayList<>();
        for (BookHighLight h : queryHighLightsList(bookRowId)) {
            if (h.mIdea == null || h.mIdea.chapterId == 0) {
                list.add(h);
            }
        }
        return list;
    }

    /** Highlights that carry an idea, by chapter id and then by percent. */
    public HashMap<Integer, HashMap<Double, IdeaSlot>> queryHighLightMap(long bookRowId) {
        HashMap<Integer, HashMap<Double, IdeaSlot>> map = new HashMap<>();
        for (BookHighLight h : queryHighLightsList(bookRowId)) {
            if (h.mIdea == null || h.mIdea.chapterId == 0) {
                continue;
            }
            HashMap<Double, IdeaSlot> byPercent = map.get(h.mIdea.chapterId);
            if (byPercent == null) {
                byPercent = new HashMap<>();
                map.put(h.mIdea.chapterId, byPercent);
            }
            IdeaSlot slot = byPercent.get(h.mIdea.percent);
            if (slot == null) {
                slot = new IdeaSlot();
                byPercent.put(h.mIdea.percent, slot);
            }
            slot.add(h);
        }
        return map;
    }

    public BookHighLight queryHighLightByKeyID(long id) {
        Cursor c = null;
        try {
            c = rawQuery("select * from highlight where id=?", args(id));
            return c != null && c.moveToFirst() ? readHighlight(c) : null;
        } finally {
            close(c);
        }
    }

    /** The highlights with the given ids. The caller closes the cursor. */
    public Cursor queryHighLightByKeyIds(long[] ids) {
        StringBuilder in = new StringBuilder();
        String[] a = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            a[i] = String.valueOf(ids[i]);
        }
        return rawQuery("select * from highlight where id in (" + in + ")", a);
    }

    // ---- sign-in state -----------------------------------------------------------------------

    /** The sign-in state of the user on the day, or null. */
    public SignData querySignData(String userKey, String day) {
        String json = queryString("select data from signdata where userkey=? and day=?", args(userKey, day));
        try {
            return json == null ? null : GSON.fromJson(json, SignData.class);
        } catch (RuntimeException e) {
            LOG.e(e);
            return null;
        }
    }

    /** Stores the sign-in state of the current user for today. */
    public void insertSignData(SignData data) {
        if (data == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("userkey", String.valueOf(SignDataHelper.getUserKey()));
        v.put("day", String.valueOf(SignDataHelper.getToday()));
        v.put("data", GSON.toJson(data));
        replace(TABLE_SIGN, null, v);
    }

    // ---- open mode of comics -----------------------------------------------------------------

    public void createOpenModeTB() {
        execSQL(createSql(TABLE_OPEN_MODE, OPEN_MODE_COLUMNS));
    }

    public void clearOpenModeAC() {
        delete(TABLE_OPEN_MODE, null, null);
    }

    /** Stores how a comic opens (kept per resource id and per entry: shelf or not). */
    public void insertOpenModeAC(OpenModeEntry mode) {
        if (mode == null) {
            return;
        }
        JsonElement tree = GSON.toJsonTree(mode);
        JsonObject obj = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        ContentValues v = new ContentValues();
        v.put("resourceId", obj.has("resourceId") ? obj.get("resourceId").getAsString() : "");
        v.put("isBookShelf", obj.has("isBookShelf") && obj.get("isBookShelf").getAsBoolean() ? 1 : 0);
        v.put("data", tree.toString());
        replace(TABLE_OPEN_MODE, null, v);
    }

    public void deleteOpenType(String resourceId) {
        delete(TABLE_OPEN_MODE, "resourceId=?", args(resourceId));
    }

    public OpenModeEntry queryCartoonOpenType(String resourceId, boolean isBookShelf) {
        String json = queryString("select data from openmode where resourceId=? and isBookShelf=?",
                args(resourceId, isBookShelf ? 1 : 0));
        try {
            return json == null ? null : GSON.fromJson(json, OpenModeEntry.class);
        } catch (RuntimeException e) {
            LOG.e(e);
            return null;
        }
    }
}
